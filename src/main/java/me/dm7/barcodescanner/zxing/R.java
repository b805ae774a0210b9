package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int shouldScaleToFill = 0x7f0401d8;
    }

    public static final class color {
        private color() {}

        public static final int viewfinder_border = 0x7f060221;
        public static final int viewfinder_laser = 0x7f060222;
        public static final int viewfinder_mask = 0x7f060223;
    }

    public static final class integer {
        private integer() {}

        public static final int viewfinder_border_length = 0x7f0a0015;
        public static final int viewfinder_border_width = 0x7f0a0016;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] BarcodeScannerView = {
            0x7f0401d8
        };
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
    }
}
