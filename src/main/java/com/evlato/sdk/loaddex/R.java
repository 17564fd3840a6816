package com.evlato.sdk.loaddex;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int webview_real_close = 0x7f0b000b;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int real_why_webiew = 0x7f0a0090;

        private layout() {
        }
    }

    public static final class id {
        public static final int LawWebView = 0x7f080003;
        public static final int LawWebView_PhoneBangHeight = 0x7f080004;
        public static final int WebViewClose = 0x7f080009;
        public static final int WebViewLoading = 0x7f08000a;
        public static final int noNetWorkTipLy = 0x7f0801c2;
        public static final int refreshBtn = 0x7f0801f3;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0d002b;
        public static final int jk_error_html = 0x7f0d0103;

        private string() {
        }
    }
}
