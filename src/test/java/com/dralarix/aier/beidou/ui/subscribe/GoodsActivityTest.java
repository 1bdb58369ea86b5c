/*
 * Tests the subscription screens against a local API server. registerUser starts the server and
 * EasyHelper, waits for the user id that the init answer stores, and notes how many orders the
 * server already holds. The goods tests choose goods, tick the agreement and pay, and awaitOrder
 * returns the first order recorded after that count. The last test makes no order: it walks from
 * the order list to the refund form and its reason dialog.
 */
package com.dralarix.aier.beidou.ui.subscribe;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralarix.aier.beidou.R;
import com.dralarix.aier.beidou.net.EasyHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.Prefs;
import server.LocalApiServer;
import testing.AppTesting;

import static testing.AppTesting.row;
import static testing.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    /**
     * The Robolectric application, used for prefs and as the context of built intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Number of orders already on the server before the test; new orders are found from this index
     * on.
     */
    private int ordersBefore;

    /** The user id comes from the server's init answer, as at app start. */
    @Before
    public void registerUser() throws Exception {
        AppTesting.startServer();
        EasyHelper.getInstance().start();
        // Waits until userId, which is empty by default, has been filled.
        AppTesting.idleUntil(() -> !"".equals(Prefs.get(app, "userId", "")));
        ordersBefore = LocalApiServer.orders().size();
    }

    /** Goods from the server, the first chosen; pay needs the agreement; the chosen goods is ordered, unpaid. */
    @Test
    public void choosingGoodsAndPayingCreatesUnpaidOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The two goods arrive from the server after setup, so the adapter is polled until it
        // holds both.
        AppTesting.idleUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals("月度会员", text(row(recycler, 0), R.id.goods_name));
        // The first goods is selected without any tap.
        assertTrue(row(recycler, 0).isSelected());
        // Both links of the agreement text open the privacy policy page.
        TextView agreement = activity.findViewById(R.id.tv_pay_agree);
        Spanned links = (Spanned) agreement.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan link : spans) {
            link.onClick(agreement);
            // Each link's click starts a page whose url extra is the privacy policy address.
            assertEquals("https://policy.example/privacyPolicy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        }

        // Paying before the agreement is ticked must place no order: awaitOrder later takes the
        // first new order, and that one has to be for the second goods.
        activity.findViewById(R.id.btn_pay).performClick();
        row(recycler, 1).performClick();
        // Choosing row 1 moves the selection off row 0.
        assertTrue(row(recycler, 1).isSelected());
        assertFalse(row(recycler, 0).isSelected());
        activity.findViewById(R.id.wechat_pay).performClick();
        ((CompoundButton) activity.findViewById(R.id.chose)).setChecked(true);
        activity.findViewById(R.id.btn_pay).performClick();

        JSONObject order = awaitOrder();
        // The order is for the second goods, vip_year, and is recorded as unpaid.
        assertEquals("vip_year", order.getString("goodsId"));
        assertEquals("10001", order.getString("userId"));
        assertEquals("unpaid", order.getString("status"));
    }

    /** Opened for a function (isFun): the order dialog offers the first goods and orders it once agreed. */
    @Test
    public void functionEntryOrdersFromDialog() throws Exception {
        // With isFun set, an order dialog appears once the goods have loaded.
        Intent intent = new Intent(app, GoodsActivity.class).putExtra("isFun", true);
        Activity activity = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        AppTesting.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("月度会员", text(dialog.getWindow().getDecorView(), R.id.tv_goods_name));
        dialog.findViewById(R.id.bt_pay).performClick();
        // Without the agree box ticked, pay leaves the dialog open.
        assertTrue(dialog.isShowing());
        ((CompoundButton) dialog.findViewById(R.id.agree_check)).setChecked(true);
        dialog.findViewById(R.id.bt_pay).performClick();
        // Once agreed, paying finishes the screen and orders the first goods, vip_month.
        assertTrue(activity.isFinishing());
        assertEquals("vip_month", awaitOrder().getString("goodsId"));
    }

    /** An order row opens the refund form; the reason must be picked in the dialog and comes back into the form. */
    @Test
    public void orderListOpensRefundWithReasonDialog() {
        Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler);
        // The order list shows its three rows without any wait.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.order_refund).performClick();
        // This start is recorded on the application's shadow, and a RefundActivity is built from
        // it by hand.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity refund = Robolectric.buildActivity(RefundActivity.class, next).setup().get();
        // The form shows the order number of row 0.
        assertEquals("123456", text(refund.getWindow().getDecorView(), R.id.order_number));

        refund.findViewById(R.id.reason).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no reason picked only shows the str_select_reason toast; the dialog
        // stays open.
        assertEquals(app.getString(R.string.str_select_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Picking row 1 and confirming closes the dialog and writes that reason into the form.
        row(dialog.findViewById(R.id.recycler), 1).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("不想买了", text(refund.getWindow().getDecorView(), R.id.reason));
    }

    private JSONObject awaitOrder() {
        // Polls until the server holds more orders than it did before the test.
        AppTesting.idleUntil(() -> LocalApiServer.orders().size() > ordersBefore);
        List<JSONObject> orders = LocalApiServer.orders();
        // Returns the first order added since registerUser ran.
        return orders.get(ordersBefore);
    }
}
