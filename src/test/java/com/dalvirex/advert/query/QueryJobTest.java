/*
 * Robolectric tests of the query screen and the merchant-application form it opens, run as the
 * member account. They cover type buttons, paging by the list footer and pull-down refresh,
 * dialing a result's number, and the form's own and server checks. They also check that changing
 * type after loading more restarts at the first page, and that a result without a number opens no
 * dialog.
 */
package com.dalvirex.advert.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvirex.advert.JobTest;
import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class QueryJobTest extends JobTest {

	@Test
	public void typesPageRefreshDialAndApply() {
		QueryListActivity query = open(MEMBER, "123456", R.id.btn_main_query, QueryListActivity.class);
		RadioGroup types = query.findViewById(R.id.types_group);
		ListView list = query.findViewById(R.id.query_result_list);
		// One full page is ten rows; of the three type buttons the first starts checked, so these
		// rows are its results.
		waitUntil(() -> rows(list) == 10);
		assertEquals(3, types.getChildCount());
		assertEquals("家政服务", ((RadioButton) types.getChildAt(0)).getText().toString());
		assertEquals("招聘求职", ((RadioButton) types.getChildAt(2)).getText().toString());
		assertTrue(((RadioButton) types.getChildAt(0)).isChecked());
		assertEquals("日常保洁", text(row(list, 0), R.id.title));

		// Loading more appends the next page: the first ten rows stay and row 10 is the first of
		// the three new ones.
		tapFooter(list);
		waitUntil(() -> rows(list) == 13);
		assertEquals("日常保洁", text(row(list, 0), R.id.title));
		assertEquals("收纳整理", text(row(list, 10), R.id.title));
		// Pulling down reloads just the first page.
		pullDown(list);
		waitUntil(() -> rows(list) == 10);

		types.getChildAt(2).performClick();
		waitUntil(() -> rows(list) == 2);
		assertEquals("招聘服务员", text(row(list, 0), R.id.title));
		assertEquals("13900000002", text(row(list, 0), R.id.mobile_number));
		// The dial button lists the row's number in a dialog; choosing it starts a direct call
		// with a tel: URI.
		row(list, 0).findViewById(R.id.dial_button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"13900000002"}, shadowOf(dialog).getItems());
		shadowOf(dialog).clickOnItem(0);
		Intent call = shadowOf(query).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getDataString());

		click(query, R.id.applyCompanyTextView);
		RegistComActivity form = next(query, RegistComActivity.class);
		type(form, R.id.business_name, "老广茶餐厅");
		type(form, R.id.address, "天河路1号");
		// Name and address alone fail the form's own completeness check, asserted at once.
		click(form, R.id.submit);
		assertEquals("填写的信息不够完整", ShadowToast.getTextOfLatestToast());

		// a blank phone passes the form's length check; the server refuses it and the form stays
		type(form, R.id.mobile, " ");
		click(form, R.id.submit);
		waitUntil(() -> "请输入联系电话".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(form).peekNextStartedActivity());
		assertFalse(form.isFinishing());

		type(form, R.id.mobile, "13599998888");
		click(form, R.id.submit);
		// Success returns to MainActivity, shows the server's message and finishes the form.
		next(form, MainActivity.class);
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(form.isFinishing());
	}

	@Test
	public void aNewTypeAfterLoadMoreStartsAtItsFirstPageAndANumberlessResultDialsNothing() {
		QueryListActivity query = open(MEMBER, "123456", R.id.btn_main_query, QueryListActivity.class);
		RadioGroup types = query.findViewById(R.id.types_group);
		ListView list = query.findViewById(R.id.query_result_list);
		waitUntil(() -> rows(list) == 10);
		tapFooter(list);
		waitUntil(() -> rows(list) == 13);

		// The last of the 13 rows has no number, so its dial button must open no dialog.
		assertEquals("社区互助", text(row(list, 12), R.id.title));
		assertEquals("", text(row(list, 12), R.id.mobile_number));
		row(list, 12).findViewById(R.id.dial_button).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The new type's list replaces the 13 rows instead of being appended as page two: it holds
		// just its 3 rows.
		types.getChildAt(1).performClick();
		waitUntil(() -> "家电维修".equals(text(row(list, 0), R.id.title)));
		assertEquals(3, rows(list));
		assertEquals("开锁换锁", text(row(list, 2), R.id.title));
	}
}
