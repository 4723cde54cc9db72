package com.evlato.sdk.loaddex;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f090000;
        public static final int jk_error_html;

        static {
            jk_error_html = 0x7f090002;
        }

        private string() {
        }
    }

    public static final class mipmap {
        @SuppressWarnings("UnusedDeclaration")

        public static final int webview_real_close = 0x7f080009;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int real_why_webiew;

        static {
            real_why_webiew = 0x7f07001a;
        }

        private layout() {
        }
    }

    public static final class id {
        public static final int LawWebView;
        public static final int LawWebView_PhoneBangHeight;
        public static final int WebViewClose;
        public static final int WebViewLoading;
        public static final int noNetWorkTipLy;
        public static final int refreshBtn;

        static {
            LawWebView = 0x7f050000;
            LawWebView_PhoneBangHeight = 0x7f050001;
            WebViewClose = 0x7f050002;
            WebViewLoading = 0x7f050003;
            noNetWorkTipLy = 0x7f050035;
            refreshBtn = 0x7f05003c;
        }

        private id() {
        }
    }
}
