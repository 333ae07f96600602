package cn.melnevio.common;

/**
 * Type byte 0x11, entry 0x0a; it resolves against packaged XML resources.
 */
public final class R$xml {
    public static final int util_code_provider_paths = 0x7f11000a;
}
