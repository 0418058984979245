// Stand-in for the GDT SDK's charset constants: UTF-8 under both names the code uses.
package com.qq.e.comm.plugin.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset DEFAULT_CHARSET = DEFAULT;
}
