/*
 * Builds LoginPwdActivity with two saved accounts stored comma-separated under nickNameList, takes
 * the data binding from the root container, and drives the bound views directly. clickRow lays out
 * a RecyclerView so its view holders exist, then clicks either the whole row or a view inside it;
 * clickEndIcon clicks the Material end icon of a TextInputLayout. The tests cover the
 * saved-account drop-down, school search, the two lists closing each other, a successful sign-in
 * and the refusal messages.
 */
package com.zalmevik.syxs.higher.education;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.SPUtils;
import com.zalmevik.syxs.higher.education.activity.LoginPwdActivity;
import com.zalmevik.syxs.higher.education.activity.MainActivity;
import com.zalmevik.syxs.higher.education.manager.TokenManager;
import com.zalmevik.syxs.higher.education.databinding.ActivityLoginPwdBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password sign-in screen: saved accounts, the school search under its fields and the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPwdActivityTest {
    private LoginPwdActivity activity;
    private ActivityLoginPwdBinding binding;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        // Stored before the activity is built so its account list reads both entries, which is why
        // the adapter later reports 2 items.
        SPUtils.getInstance().put("nickNameList", "13800000001,13800000002");
        activity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        // The binding is recovered from the ll_container root view, because the activity does not
        // expose it.
        binding = androidx.databinding.DataBindingUtil.getBinding(activity.findViewById(R.id.ll_container));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position, int viewId) {
        // findViewHolderForAdapterPosition returns null until the list has laid out rows, so the
        // list is measured and given a 1000x1000 area first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        idle();
    }

    private void clickEndIcon(View inputLayout) {
        inputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        idle();
    }

    @Test
    public void savedAccountsDropDownFillTheFieldAndCanBeDeleted() {
        clickEndIcon(binding.inputUsername);
        assertEquals(View.VISIBLE, binding.frameUserList.getVisibility());
        assertEquals(2, binding.rlUserList.getAdapter().getItemCount());

        // Deleting row 0 removes the first saved number, leaving only 13800000002 in the stored
        // list.
        clickRow(binding.rlUserList, 0, R.id.img_operation);
        assertEquals("13800000002", SPUtils.getInstance().getString("nickNameList"));

        // After the deletion, row 0 holds the remaining number, and choosing it fills the field
        // and hides the list.
        clickRow(binding.rlUserList, 0, 0);
        assertEquals("13800000002", binding.etLoginUsername.getText().toString());
        assertEquals(View.GONE, binding.frameUserList.getVisibility());

        // a filled field's end icon clears it instead of opening the list
        clickEndIcon(binding.inputUsername);
        assertEquals("", binding.etLoginUsername.getText().toString());
        assertEquals(View.GONE, binding.frameUserList.getVisibility());
    }

    @Test
    public void typingASchoolNameSearchesTheServer() throws Exception {
        // Setting the text shows the school list at once, but its items only arrive after the
        // server search answers.
        binding.etLoginSchool.setText("第一");
        assertEquals(View.VISIBLE, binding.frameSchoolList.getVisibility());
        RecyclerView.Adapter<?> schools = binding.rlSchoolList.getAdapter();
        TestSupport.await(() -> schools.getItemCount() > 0);
        // Only one school on the server matches this text.
        assertEquals(1, schools.getItemCount());

        clickRow(binding.rlSchoolList, 0, 0);
        assertEquals("城东第一中学", binding.etLoginSchool.getText().toString());
        assertEquals(View.GONE, binding.frameSchoolList.getVisibility());
    }

    @Test
    public void theListsShutEachOtherAndATapOutsideShutsThem() {
        binding.etLoginUsername.requestFocus();
        // Focusing a field opens its own list, and focusing the other field closes the first list.
        assertEquals(View.VISIBLE, binding.frameUserList.getVisibility());
        binding.etLoginSchool.requestFocus();
        assertEquals(View.VISIBLE, binding.frameSchoolList.getVisibility());
        assertEquals(View.GONE, binding.frameUserList.getVisibility());
        // A click on the container closes the open list and leaves the untouched school field
        // empty.
        binding.llContainer.performClick();
        assertEquals(View.GONE, binding.frameSchoolList.getVisibility());
        assertTrue(binding.etLoginSchool.getText().toString().isEmpty());
    }

    @Test
    public void signingInStoresTheTokenAndClassLinkAndOpensTheMainScreen() throws Exception {
        binding.etLoginSchool.setText("城东第一中学");
        binding.etLoginUsername.setText("13800000001");
        binding.inputPwd.getEditText().setText("Teach123");
        // School, phone and password are all filled, so the click passes the empty-field checks
        // and reaches the server.
        binding.tvLogin.performClick();
        TestSupport.await(() -> activity.isFinishing());

        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(TokenManager.getInstance().isLogin());
        me.goldze.mvvmhabit.utils.SPUtils sp = me.goldze.mvvmhabit.utils.SPUtils.getInstance();
        // The class link's protocol is kept in mvvmhabit's SPUtils, a different store from the
        // picture library's SPUtils that holds the saved accounts.
        assertEquals("ws", sp.getString("webservice_protocol"));
        // The number was already saved, so signing in leaves the stored list unchanged instead of
        // adding a duplicate.
        assertEquals("13800000001,13800000002", SPUtils.getInstance().getString("nickNameList"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefusedWithAMessage() throws Exception {
        // The empty-field checks run before any request, so each toast can be read straight after
        // the click.
        binding.tvLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        binding.etLoginUsername.setText("13800000001");
        binding.tvLogin.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        binding.inputPwd.getEditText().setText("Wrong123");
        binding.tvLogin.performClick();
        // The wrong password is only rejected by the server, so the test polls for its toast and
        // then checks that the screen stays open.
        TestSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
