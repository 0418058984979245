// Stand-in for the GDT SDK's encoding constants: UTF-8.
package com.qq.e.comm.plugin.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encodings {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
