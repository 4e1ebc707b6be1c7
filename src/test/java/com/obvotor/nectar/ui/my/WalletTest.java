/*
 * Exercises the wallet and recharge screens for a new user on a fresh backend. It checks what the
 * screens show, and that the balance read from the backend stays the same when no payment goes
 * through. Only the wallet test signs in, which gives it a coin entry to show; the recharge tests
 * do not, so the balance they check stays "0".
 */
package com.obvotor.nectar.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.net.ApiService;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.activity.MyWalletAct;
import com.obvotor.nectar.ui.my.ui.activity.RechargeAct;
import com.obvotor.nectar.ui.my.ui.activity.RechargeCoinAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.obvotor.nectar.ui.my.Until.layout;
import static com.obvotor.nectar.ui.my.Until.tap;
import static com.obvotor.nectar.ui.my.Until.tapSave;
import static com.obvotor.nectar.TestSupport.until;
import static com.obvotor.nectar.ui.my.Until.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance and coin history, and recharging, which no payment service confirms here. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private BackendServer server;
    private LoginBean me;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        me = TestSupport.loginNewUser("13800000301", "secret1");
        api = BasePresenter.apiService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String balance() {
        return api.getUserBalance(TestSupport.DEVICE, me.getToken(), me.getSecret()).toBlocking().first().getData();
    }

    @Test
    public void walletShowsBalanceAndCoinHistory() {
        // Signing in is the only coin event, so the wallet should show a balance of 5 and one "签到"
        // entry of +5.
        Until.signIn(me);

        MyWalletAct act = Robolectric.setupActivity(MyWalletAct.class);
        RecyclerView days = act.findViewById(R.id.rv_list);
        // the balance and the history come in two answers
        until(() -> {
            layout(act);
            return days.getAdapter().getItemCount() == 2
                    && "5".equals(((TextView) days.getChildAt(0).findViewById(R.id.tv_my_coin_num)).getText().toString());
        });
        // The second row holds a nested list that the outer layout does not size. Measuring it
        // with 0, which is an UNSPECIFIED spec, and laying it out at 1000 by 1000 creates its
        // rows.
        RecyclerView entries = days.getChildAt(1).findViewById(R.id.rv_list);
        entries.measure(0, 0);
        entries.layout(0, 0, 1000, 1000);
        assertEquals("签到", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+5", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_coin)).getText().toString());

        // The title bar's right-hand text opens RechargeCoinAct.
        tapSave(act);
        assertEquals(RechargeCoinAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayRechargeStaysUnpaidAndSaysSo() {
        RechargeCoinAct coins = Robolectric.setupActivity(RechargeCoinAct.class);
        layout(coins);
        ((RecyclerView) coins.findViewById(R.id.rv_recharge)).findViewHolderForAdapterPosition(1).itemView.performClick();
        tap(coins, R.id.tv_go);
        Intent pay = shadowOf(coins).getNextStartedActivity();

        RechargeAct act = Robolectric.buildActivity(RechargeAct.class, pay).setup().get();
        assertEquals("100M币=￥10", ((TextView) act.findViewById(R.id.tv_pay_content)).getText().toString());
        // Without agreeing to the recharge terms, paying only shows a toast; tapping
        // tv_user_protocol agrees.
        tap(act, R.id.tv_go);
        assertEquals("请同意充值协议", ShadowToast.getTextOfLatestToast());

        tap(act, R.id.tv_user_protocol);
        tap(act, R.id.tv_go);
        // With no payment service to confirm it, the screen reports failure and stays open, and no
        // coins are added.
        untilToast("支付失败");
        assertFalse(act.isFinishing());
        assertEquals("0", balance());
    }

    @Test
    public void weChatPayNeedsWeChat() {
        // Builds the recharge choice directly instead of going through RechargeCoinAct.
        Intent pay = new Intent().putExtra(RechargeCoinAct.TAG, new com.obvotor.nectar.data.bean.demo.RechargeB(true, 10, 1));
        RechargeAct act = Robolectric.buildActivity(RechargeAct.class, pay).setup().get();
        // With WeChat pay selected and the terms agreed, paying reports that WeChat is not
        // installed, because the test device has no WeChat app. showedToast checks every toast
        // shown, not only the latest.
        tap(act, R.id.ll_pay_wx);
        tap(act, R.id.tv_user_protocol);
        tap(act, R.id.tv_go);
        assertTrue(ShadowToast.showedToast("您还未安装微信客户端"));
        assertEquals("0", balance());
    }
}
