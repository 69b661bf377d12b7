// Stand-in for the HMS SDK: billing that answers unpaid; only a test adds a purchase (addOwnedPurchase, or a pay-page result Intent it builds).
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    /** Action of the pay page; its extras are "productId", "developerPayload" and, priced, "amount". */
    public static final String ACTION_PAY = "stub.hms.iap.PAY";
    private static final List<String> owned = new ArrayList<>();
    private static final List<String> signatures = new ArrayList<>();

    /** Test hook: the account now owns this purchase (InAppPurchaseData JSON) until it is consumed. */
    public static void addOwnedPurchase(String inAppPurchaseData, String signature) {
        owned.add(inAppPurchaseData);
        signatures.add(signature);
    }

    /** Test hook: no owned purchases. */
    public static void reset() {
        owned.clear();
        signatures.clear();
    }

    /**
     * This stub always reports billing as ready. The real isEnvReady fails when, for example, no
     * Huawei account is signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.of(new IsEnvReadyResult());
    }

    /**
     * The request is ignored, so every owned purchase comes back whatever price type was asked
     * for. The real call returns only purchases of the requested type.
     */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.of(new OwnedPurchasesResult(new ArrayList<>(owned), new ArrayList<>(signatures)));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> list = new ArrayList<>();
        for (String id : req.getProductIds()) {
            list.add(new ProductInfo(id));
        }
        return Task.of(new ProductInfoResult(list));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return payPage(new Intent(ACTION_PAY), req);
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return payPage(new Intent(ACTION_PAY).putExtra("amount", req.getAmount()), req);
    }

    private static Task<PurchaseIntentResult> payPage(Intent pay, PurchaseIntentReq req) {
        pay.putExtra("productId", req.getProductId()).putExtra("developerPayload", req.getDeveloperPayload());
        return Task.of(new PurchaseIntentResult(new Status(0, pay)));
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (int i = 0; i < owned.size(); i++) {
            String token = null;
            try {
                token = new InAppPurchaseData(owned.get(i)).getPurchaseToken();
            } catch (Exception e) {
                // not JSON: it has no token
            }
            if (token != null && token.equals(req.getPurchaseToken())) {
                signatures.remove(i);
                return Task.of(new ConsumeOwnedPurchaseResult(owned.remove(i)));
            }
        }
        return Task.failed(new IapApiException(new Status(1, null)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra(IapClientHelper.EXTRA_ERR_MSG),
                data.getStringExtra(IapClientHelper.EXTRA_PURCHASE_DATA),
                data.getStringExtra(IapClientHelper.EXTRA_SIGNATURE));
    }
}
