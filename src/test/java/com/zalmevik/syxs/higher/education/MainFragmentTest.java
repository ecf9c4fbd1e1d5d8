/*
 * Hosts MainFragment in a plain FragmentActivity styled with the app theme, after fetching a token
 * through ApiService and storing it in TokenManager, and returns the fragment's recyclerView. Each
 * test polls until the adapter holds items: the teacher gets three courses, and the user without
 * courses gets a single empty-placeholder row.
 */
package com.zalmevik.syxs.higher.education;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.fragments.MainFragment;
import com.zalmevik.syxs.higher.education.http.RetrofitManager;
import com.zalmevik.syxs.higher.education.http.api.ApiService;
import com.zalmevik.syxs.higher.education.http.response.LoginResponse;
import com.zalmevik.syxs.higher.education.manager.TokenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The course list fragment (fragment_main), which no screen of the app shows: it is put in an
 * activity here, as a host would, and lists the signed-in user's courses from the campus stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    private RecyclerView open(String phone, String password) {
        LoginResponse reply = RetrofitManager.getInstance().create(ApiService.class)
                .loginBySms("password", phone, password).blockingFirst();
        TokenManager.getInstance().updateToken(reply.getData().getAccess_token());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before the fragment is added, so its layout inflates with the app's
        // theme attributes.
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainFragment()).commitNow();
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void teacherSeesTheLastUpdatedCourses() throws Exception {
        RecyclerView list = open("13800000001", "Teach123");
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aUserWithoutCoursesSeesTheEmptyItem() throws Exception {
        RecyclerView list = open("13800000002", "Study123");
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        // The single item is the placeholder row, not a course.
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is laid out so the placeholder's view exists and tv_empty can be found inside
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertNotNull(list.findViewById(R.id.tv_empty));
        assertEquals("暂无数据", ((android.widget.TextView) list.findViewById(R.id.tv_empty)).getText().toString());
    }
}
