package com.obvotor.nectar.ui.discover;

import com.obvotor.nectar.TestSupport;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.lib.utils.business.ApiUtils;
import com.obvotor.nectar.net.BaseResultBean;
import com.obvotor.nectar.net.NetConstants;
import com.obvotor.nectar.ui.base.BasePresenter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

import static org.junit.Assert.assertTrue;

/**
 * What other users do through the backend stand-in's API while the test drives the screens.
 */
final class DiscoverUsers {
    private static int nextMobile;

    /** A new user, logged in on this phone (the last one made is the one logged in). */
    static LoginBean user() {
        return TestSupport.loginNewUser(String.valueOf(13800000000L + nextMobile++), "123456");
    }

    static <T> T call(Observable<BaseResultBean<T>> request) {
        BaseResultBean<T> result = request.toBlocking().single();
        assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }

    static MultipartBody.Part picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return MultipartBody.Part.createFormData(NetConstants.FILE, "a.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()));
    }

    static void follow(LoginBean fan, LoginBean author) {
        Map<String, String> p = new HashMap<>();
        p.put("attentionId", author.getId());
        call(BasePresenter.apiService().addFans(TestSupport.DEVICE, fan.getToken(), fan.getSecret(), p));
    }

    /** Claims the daily task that pays 10 coins. */
    static void earnCoins(LoginBean user) {
        Map<String, String> p = new HashMap<>();
        p.put("id", "14");
        p.put("type", "1");
        call(BasePresenter.apiService().getReward(TestSupport.DEVICE, user.getToken(), user.getSecret(), p));
    }

    /** Posts a dynamic with one picture (type "1": paid at this coin); returns it as its author sees it. */
    static GetSelectedBean post(LoginBean author, String type, int coin) throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("content", "a post");
        p.put("type", type);
        p.put("coin", String.valueOf(coin));
        call(BasePresenter.apiService().addDynamic(TestSupport.DEVICE, author.getToken(), author.getSecret(),
                Collections.singletonList(picture()), ApiUtils.generateRequestBody(p)));
        List<GetSelectedBean> selected = call(BasePresenter.apiService().getSelected(TestSupport.DEVICE,
                author.getToken(), author.getSecret()));
        return selected.get(0);
    }
}
