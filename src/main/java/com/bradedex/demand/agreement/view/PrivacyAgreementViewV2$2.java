package com.bradedex.demand.agreement.view;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradedex.demand.agreement.util.Logger;

/**
 * Clickable span for the "privacy" link. It opens the details through the owning view and draws in
 * link color without underline.
 */
class PrivacyAgreementViewV2$2 extends ClickableSpan {
    final PrivacyAgreementViewV2 this$0;

    PrivacyAgreementViewV2$2(PrivacyAgreementViewV2 this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Logger.e(PrivacyAgreementViewV2.TAG, "privacy");
        this.this$0.openAgreementDetails(PrivacyAgreementViewV2.Agreement.privacy);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
