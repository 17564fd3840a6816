/*
 * Builds and holds one privacy-agreement dialog view: a title, an HTML description, a line of four
 * tappable document links, and accept and refuse buttons. init creates the singleton from the
 * first context it receives, and the constructor inflates the layout and builds the link text.
 * Callers then set the texts and the Listener, take the view from privacyAgreementView, and size
 * it through setViewActivity and onConfigurationChanged. Link taps open the matching document
 * through an ACTION_VIEW intent. Button taps issue report events through ReportEventSdk before
 * calling the Listener.
 */
package com.bradedex.demand.agreement.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradedex.demand.agreement.event.ReportEventSdk;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.privacy.agreement.R;

public final class PrivacyAgreementViewV2 {
    protected static final String TAG = "LogUtils_" + PrivacyAgreementViewV2.class.getSimpleName();
    /**
     * Set only by the first init call and kept from then on; later init calls with another context
     * do not replace it. It is used for inflation, reports and starting activities.
     */
    private static Context mContext;

    private static PrivacyAgreementViewV2 mPrivacyAgreementView;

    private Activity viewActivity;

    /**
     * 获取单例
     */
    public static PrivacyAgreementViewV2 init(Context context) {
        // Only the first call builds the view; once it exists, the outer check skips the lock.
        if (mPrivacyAgreementView == null) {
            synchronized (PrivacyAgreementViewV2.class) {
                if (mPrivacyAgreementView == null) {
                    mContext = context;
                    mPrivacyAgreementView = new PrivacyAgreementViewV2();
                }
            }
        }
        return mPrivacyAgreementView;
    }

    /**
     * 用户点击同意或拒绝
     */
    public interface Listener {
        void accept();

        void refusedTo();
    }

    private View rootView = null;
    private LinearLayout mLlContent = null;
    private TextView tv_protocol_style = null;
    private Button jk_agreement_accept = null;
    private Button jk_agreement_refused_to = null;
    private TextView tvProtocolDesc = null;
    private TextView tvTopTitle = null;

    @SuppressLint("InflateParams")
    private PrivacyAgreementViewV2() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.jk_show_protocol_content_layout, null);
        mLlContent = rootView.findViewById(R.id.ll_jk_show_protocol_content);
        tv_protocol_style = rootView.findViewById(R.id.tv_protocol_style);
        jk_agreement_accept = rootView.findViewById(R.id.btn_jk_agree);
        jk_agreement_refused_to = rootView.findViewById(R.id.btn_jk_unagree);
        tvProtocolDesc = rootView.findViewById(R.id.tv_protocol_desc);
        tvTopTitle = rootView.findViewById(R.id.tv_jk_show_protocol_top);
        agreementDetails();
    }

    private String jk_agreement_details_string = "当您点击“同意”，即表示您已阅读并接受协议以及政策内容，您可以阅读完整版";

    private void agreementDetails() {
        // names and links are paired by index, so both arrays must keep the same length and order.
        String[] names = {"《用户协议》", "《隐私政策》", "《儿童隐私保护指引》", "《权限说明》"};
        ClickableSpan[] links = {new AgreementLinkSpan(this), new PrivacyLinkSpan(this),
                new ChildrenLinkSpan(this), new PermissionsLinkSpan(this)};
        SpannableStringBuilder details = new SpannableStringBuilder(jk_agreement_details_string);
        for (int i = 0; i < names.length; i++) {
            // Each span covers exactly the name just appended: if the fixed text has length L,
            // 《用户协议》 spans L to L+6 and the next name starts at L+6. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps a span from growing when text is added at its edges.
            int start = details.length();
            details.append(names[i]);
            details.setSpan(links[i], start, details.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_protocol_style.setText(details);
        // Without LinkMovementMethod, taps on the TextView never reach the spans' onClick methods.
        tv_protocol_style.setMovementMethod(LinkMovementMethod.getInstance());
    }

    final void openAgreementDetails(Agreement agreement) {
        // The URL is URL_AGREEMENT followed by the enum constant's name, for example the base plus
        // "children", so renaming a constant changes its link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.URL_AGREEMENT + agreement.name()));
        // NEW_TASK is needed because mContext need not be an Activity, and starting an activity
        // from any other context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    enum Agreement {
        agreement,
        privacy,
        children,
        permissions
    }

    /**
     * 设置标题以及内容
     */
    public void setProtocolContentView(String topTitle, String protocolDesc) {

        // A null or empty argument leaves the current text in place, so the title can change
        // without resetting the description.
        if (!TextUtils.isEmpty(topTitle)) {
            tvTopTitle.setText(topTitle);
        }
        if (!TextUtils.isEmpty(protocolDesc)) {
            tvProtocolDesc.setText(Html.fromHtml(protocolDesc));
        }
    }

    /**
     * 用户接受
     */
    public void userAcceptClick(final Listener mListener) {
        // Each call replaces both button listeners. mListener must be non-null, since it is called
        // without a check. Accept taps have no throttle, so quick repeats report and call accept
        // again each time.
        jk_agreement_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消隐私协议提示框，继续执行游戏流程
                ReportEventSdk.getAgreementReport(mContext).agreeAgreement();
                mListener.accept();
            }
        });

        // A one-element array lets the inner listener update the last counted tap time. It starts
        // at the time of this call, so refuse taps are throttled from the moment the listeners are
        // set.
        final long[] clickTime = {System.currentTimeMillis()};
        jk_agreement_refused_to.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A tap counts only when more than 1500 ms have passed since the previous counted
                // one. With listeners set at 0 ms, a tap at 1000 is ignored and one at 2000
                // counts. After that, a tap at 3000 is ignored and one at 3600 counts.
                if ((System.currentTimeMillis() - clickTime[0]) > 1500) {
                    clickTime[0] = System.currentTimeMillis();
                    // Both report calls are made before refusedTo runs.
                    ReportEventSdk.getAgreementReport(mContext).refusedToAgreement();
                    ReportEventSdk.getAgreementReport(mContext).gameOver();
                    mListener.refusedTo();
                }
            }
        });
    }

    /**
     * Each call records a show event and returns the same inflated view, which can have only one
     * parent at a time.
     */
    public View privacyAgreementView() {
        ReportEventSdk.getAgreementReport(mContext).showAgreementView();
        return rootView;
    }

    public void setViewActivity(Activity activity) {
        viewActivity = activity;
        // Sizes the content right away for the activity's current orientation.
        setContentViewSize(viewActivity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        // The orientation is read from the activity's resources, not from newConfig.
        setContentViewSize(activity);
    }

    private void setContentViewSize(Activity activity) {
        if (mLlContent != null && activity != null) {
            // The cast requires the parent of mLlContent in the layout to be a FrameLayout; any
            // other parent type makes it throw ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlContent.getLayoutParams();
            Logger.i(TAG, "orientation===" + activity.getResources().getConfiguration().orientation);
            // Portrait gets 340 dp; landscape and undefined orientations get 400 dp, and the
            // height always wraps the content.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = dpToPx(activity, 340);
            } else {
                lp.width = dpToPx(activity, 400);
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLlContent.setLayoutParams(lp);
        }
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 340 dp at density 2.625 is 892.5, which becomes
        // 893.
        return (int) (dp * density + 0.5f);
    }

    private static class AgreementLinkSpan extends ClickableSpan {
        /**
         * The span is a static nested class, so it reaches the view only through this explicit
         * reference.
         */
        final PrivacyAgreementViewV2 view;

        AgreementLinkSpan(PrivacyAgreementViewV2 view) {
            super();
            this.view = view;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Logger.e(TAG, "agreement");
            this.view.openAgreementDetails(Agreement.agreement);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Sets the same link color that ClickableSpan's default uses, but leaves the underline
            // off, which gives the same look as the two spans that call super first.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private static class PrivacyLinkSpan extends ClickableSpan {
        final PrivacyAgreementViewV2 view;

        PrivacyLinkSpan(PrivacyAgreementViewV2 view) {
            super();
            this.view = view;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Logger.e(TAG, "privacy");
            this.view.openAgreementDetails(Agreement.privacy);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private static class ChildrenLinkSpan extends ClickableSpan {
        final PrivacyAgreementViewV2 view;

        ChildrenLinkSpan(PrivacyAgreementViewV2 view) {
            super();
            this.view = view;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Logger.e(TAG, "children");
            this.view.openAgreementDetails(Agreement.children);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the link color and an underline, then the underline is switched back
            // off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    private static class PermissionsLinkSpan extends ClickableSpan {
        final PrivacyAgreementViewV2 view;

        PermissionsLinkSpan(PrivacyAgreementViewV2 view) {
            super();
            this.view = view;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Logger.e(TAG, "permissions");
            this.view.openAgreementDetails(Agreement.permissions);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
