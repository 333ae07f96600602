// Stand-in for the ROM detection library: tells the ROM from the device's brand and manufacturer.
package lib.device.rom.info;

import android.os.Build;

public final class RomChecker {
    public static final String[] ROM_SAMSUNG = {"samsung"};
    public static final String[] ROM_LETV = {"letv", "leeco"};

    public static final class RomInfo {
        public final String name;

        public RomInfo(String name) {
            this.name = name;
        }
    }

    /** The first name of the ROM whose names contain the brand or manufacturer, else "unknown". */
    public static RomInfo current() {
        for (String[] rom : new String[][]{ROM_SAMSUNG, ROM_LETV}) {
            for (String name : rom) {
                if (name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER)) {
                    return new RomInfo(rom[0]);
                }
            }
        }
        return new RomInfo("unknown");
    }
}
