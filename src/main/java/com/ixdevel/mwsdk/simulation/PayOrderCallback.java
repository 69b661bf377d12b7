package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.internal.biz.http.IRequestListener;

import org.json.JSONObject;

/**
 * The reply of test/pay: a paid order is shown in a copy dialog and reported to the game as
 * paid; a refused one is reported as a pay failure.
 */
final class PayOrderCallback implements IRequestListener<JSONObject> {
    final PayParams payParams;

    PayOrderCallback(PayParams payParams) {
        this.payParams = payParams;
    }

    @Override
    public void success(JSONObject data) {
        String text = String.valueOf(data);
        FakeDialogUtils.showCopyDialog("模拟支付成功", text, new PayCopyListener(this, text), null);
        PayResult result = PayResult.createSuccessResult();
        result.setCpOrder(payParams.getOrderID());
        CHPlatform.getInstance().getSdkEventManager().onPayResult(result);
    }

    @Override
    public void failed(int code, String error) {
        CHPlatform.getInstance().getSdkEventManager().onPayResult(PayResult.createFaileResult(code, error));
    }
}
