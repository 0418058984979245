package com.sydario;

import androidx.core.content.FileProvider;

/**
 * 文件分享提供者
 * <p>
 * 用于通过FileProvider机制安全地分享应用内的文件。
 * 提供跨应用文件访问权限控制，同时保护应用内部文件不被直接访问。
 */
public class FileShareProvider extends FileProvider {
    // 继承自AndroidX的FileProvider，无需额外实现
    // FileProvider提供了一种安全机制，允许其他应用访问本应用内的文件
    // 而不需要授予外部存储读写权限
}
