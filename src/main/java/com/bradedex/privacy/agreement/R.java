package com.bradedex.privacy.agreement;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int Jk_AgreementcolorTransparent = 2131034112;

        private color() {
        }
    }

    public static final class dimen {
        public static final int jk_agreement_close = 2131099752;
        public static final int jk_agreement_title = 2131099753;
        public static final int jk_agreement_title_layout = 2131099754;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int jk_privacy_agreement_bg_1 = 2131165336;
        public static final int jk_privacy_agreement_bg_2 = 2131165337;
        public static final int jk_show_protocol_conetnt_agree_btn_bg = 2131165338;
        public static final int jk_show_protocol_content_dialog_bg = 2131165339;
        public static final int jk_show_protocol_content_top_bg = 2131165340;
        public static final int jk_show_protocol_content_unagree_btn_bg = 2131165341;

        private drawable() {
        }
    }

    public static final class id {
        public static final int LawWebView = 2131230723;
        public static final int LawWebView_PhoneBangHeight = 2131230724;
        public static final int WebViewClose = 2131230729;
        public static final int WebViewLoading = 2131230730;
        public static final int btn_jk_agree = 2131230759;
        public static final int btn_jk_unagree = 2131230760;
        public static final int btn_know = 2131230761;
        public static final int jk_agreement_accept = 2131230818;
        public static final int jk_agreement_details = 2131230819;
        public static final int jk_agreement_refused_to = 2131230820;
        public static final int jk_agreement_title_layout = 2131230821;
        public static final int jk_agreement_top = 2131230822;
        public static final int ll_jk_show_protocol_bottom = 2131231080;
        public static final int ll_jk_show_protocol_content = 2131231081;
        public static final int noNetWorkTipLy = 2131231170;
        public static final int refreshBtn = 2131231219;
        public static final int sv_jk_show_protocol_center = 2131231255;
        public static final int tv_jk_show_protocol_top = 2131231491;
        public static final int tv_permission_desc = 2131231493;
        public static final int tv_protocol_desc = 2131231496;
        public static final int tv_protocol_style = 2131231497;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_first = 2131361820;
        public static final int jk_agreement_layout = 2131361828;
        public static final int jk_dialog_layout_permission = 2131361830;
        public static final int jk_show_protocol_content_layout = 2131361831;
        public static final int the_law_webviewa = 2131361941;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int jk_agreement_accept = 2131427333;
        public static final int jk_agreement_background_bottom = 2131427334;
        public static final int jk_agreement_background_top = 2131427335;
        public static final int jk_agreement_close = 2131427336;
        public static final int jk_agreement_refused_to = 2131427337;
        public static final int webview_close = 2131427338;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name;
        public static final int jk_error_html;
        public static final int jk_permission_desc = 2131558661;
        public static final int jk_permission_dialog_btn_text = 2131558662;
        public static final int jk_permission_dialog_title_text = 2131558663;
        public static final int jk_protocol_default_content = 2131558664;

        private string() {
        }

        static {
            app_name = 2131558443;
            jk_error_html = 2131558659;
        }
    }

    public static final class style {
        public static final int Jk_Agreement_Transparent = 2131624107;
        public static final int JK_PermissionTipsDialog;

        private style() {
        }

        static {
            JK_PermissionTipsDialog = 2131624106;
        }
    }
}
