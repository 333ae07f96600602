package cn.melnevio.common;

/**
 * Each ID packs three fields: top byte 0x7f is the app package, next byte 0x0c is this type, low
 * 16 bits are the entry. So 0x7f0c0004 is entry 4. Values must match the packaged resource table.
 */
public final class R$mipmap {
    public static final int gif_rest_book = 0x7f0c0000;
    public static final int ic_add_file = 0x7f0c0001;
    public static final int ic_back = 0x7f0c0002;
    public static final int ic_close = 0x7f0c0003;
    public static final int ic_coin = 0x7f0c0004;
    public static final int ic_coin_dialog = 0x7f0c0005;
    public static final int ic_coin_list = 0x7f0c0006;
    public static final int ic_delete = 0x7f0c0007;
    public static final int ic_gantan = 0x7f0c0008;
    public static final int ic_like = 0x7f0c000a;
    public static final int ic_menu = 0x7f0c000b;
    public static final int ic_micro_phone = 0x7f0c000c;
    public static final int ic_num_one = 0x7f0c000d;
    public static final int ic_page_in = 0x7f0c000e;
    public static final int ic_pause = 0x7f0c000f;
    public static final int ic_play = 0x7f0c0010;
    public static final int ic_question = 0x7f0c0011;
    public static final int ic_tab_coin = 0x7f0c0012;
    public static final int ic_tab_game = 0x7f0c0013;
    public static final int ic_tab_game_micro = 0x7f0c0014;
    public static final int ic_tab_game_micro_result = 0x7f0c0015;
}
