package com.bradedex.demand.agreement.view;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradedex.demand.agreement.util.Logger;

/**
 * Clickable span for the "children" link. Default link styling is applied first, then the
 * underline is removed.
 */
class PrivacyAgreementViewV2$3 extends ClickableSpan {
    final PrivacyAgreementViewV2 this$0;

    PrivacyAgreementViewV2$3(PrivacyAgreementViewV2 this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Logger.e(PrivacyAgreementViewV2.TAG, "children");
        this.this$0.openAgreementDetails(PrivacyAgreementViewV2.Agreement.children);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
