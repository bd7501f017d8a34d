/*
 * Drives the advert screens end to end against the backend that JobTest starts for each test. The
 * tests cover browsing adverts by tab and by type with pull-down and paging, watching an advert's
 * poster and detail page through the countdown and slogan check, and applying as a shop with the
 * three-level region picker. Each test logs in, opens a screen from the main menu, and waits on
 * the main looper for replies. It then hands each started intent to Robolectric to build the next
 * screen. Private helpers read the list's advert ids, the tabs' labels, the type grid's buttons
 * and the spinners' items.
 */
package com.dalvirex.advert.businessAdvert;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dalvirex.advert.JobTest;
import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.BusinessADResultBean.Businessbean;
import com.dalvirex.advert.businessAdvert.selectType.SelectBusinessTypeActivity;
import com.dalvirex.advert.sendadvert.RegestShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AdvertJobsTest extends JobTest {

	@Test
	public void browseAdvertsByTabAndTypePullingDownAndLoadingMore() {
		BusinessAdvertActivity business = open(MEMBER, "123456", R.id.btn_main_advert, BusinessAdvertActivity.class);
		RadioGroup tabs = business.findViewById(R.id.category_group);
		ListView list = business.findViewById(R.id.listView);
		// The tabs are built from a server reply, so the test waits for both the four tabs and the
		// first page of four adverts before checking anything.
		waitUntil(() -> tabs.getChildCount() == 4 && rows(list) == 4);
		assertEquals(asList("推荐", "餐饮美食", "休闲娱乐", "生活服务"), labels(tabs));
		assertTrue(tab(tabs, 0).isChecked());
		assertEquals(asList("101", "102", "103", "104"), ids(list));
		assertEquals("0/5(已获积分/需获积分)", text(business, R.id.points_text));

		// The first change goes through the type screen, which takes a while to build: the first tab's own
		// load, after those made at create and resume, may still be on its way until then.
		click(business, R.id.business_type_icon);
		// The type icon starts its screen for a result with request code 1. The test builds that
		// screen from the recorded intent and later passes its result back with receiveResult, as
		// the system would on return.
		IntentForResult typeRequest = shadowOf(business).getNextStartedActivityForResult();
		assertEquals(1, typeRequest.requestCode);
		SelectBusinessTypeActivity select = Robolectric
				.buildActivity(SelectBusinessTypeActivity.class, typeRequest.intent).setup().get();
		// Picking a type finishes the select screen. Its result then checks the matching third tab
		// and reloads the list with only that type's adverts.
		typeButton(select.findViewById(R.id.gridView), "休闲娱乐").performClick();
		assertTrue(select.isFinishing());
		shadowOf(business).receiveResult(typeRequest.intent, shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		assertTrue(tab(tabs, 2).isChecked());
		showsAdverts(list, "103", "104");

		// On the first tab, a footer tap appends page two (105, 106), a pull-down replaces all
		// rows with page one again, and the second tab narrows the list to 101 and 102.
		tab(tabs, 0).performClick();
		showsAdverts(list, "101", "102", "103", "104");
		tapFooter(list);
		showsAdverts(list, "101", "102", "103", "104", "105", "106");
		pullDown(list);
		showsAdverts(list, "101", "102", "103", "104");
		tapFooter(list);
		showsAdverts(list, "101", "102", "103", "104", "105", "106");
		tab(tabs, 1).performClick();
		showsAdverts(list, "101", "102");
	}

	@Test
	public void watchAnAdvertAndRetypeItsSlogan() {
		MainActivity main = logIn(MEMBER, "123456");
		click(main, R.id.btn_main_advert);
		ActivityController<BusinessAdvertActivity> listScreen = Robolectric
				.buildActivity(BusinessAdvertActivity.class, started(main)).setup();
		BusinessAdvertActivity business = listScreen.get();
		ListView list = business.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 4);
		// Row index 0 is advert 101, whose id travels to the poster screen as the AdId extra.
		tapRow(list, 0);
		SendAdvertImagePageActivity pages = next(business, SendAdvertImagePageActivity.class);
		assertEquals("101", pages.getIntent().getStringExtra("AdId"));
		ViewPager poster = pages.findViewById(R.id.view_pager);
		// the poster, a 60 px wide picture from the server, in place of the 48 px placeholder
		waitUntil(() -> poster.getChildCount() == 1
				&& ((ImageView) poster.getChildAt(0)).getDrawable().getIntrinsicWidth() == 60);
		assertEquals(1, poster.getAdapter().getCount());
		// Tapping the poster starts the advert page with the same AdId and finishes the poster
		// screen.
		poster.getChildAt(0).performClick();

		Intent toAdvert = started(pages);
		assertEquals(SendAdvertActivity.class.getName(), toAdvert.getComponent().getClassName());
		assertEquals("101", toAdvert.getStringExtra("AdId"));
		assertTrue(pages.isFinishing());
		ActivityController<SendAdvertActivity> screen = Robolectric.buildActivity(SendAdvertActivity.class, toAdvert)
				.setup();
		SendAdvertActivity advert = screen.get();
		waitUntil(() -> "好味道从这里开始".equals(text(advert, R.id.title_text)));
		assertEquals("老广茶餐厅", text(advert, R.id.content_text));
		assertEquals("正宗港式茶点，早茶八折。", text(advert, R.id.shop_text));
		assertEquals("天河路100号", text(advert, R.id.address_text));
		assertEquals("020-88880001", text(advert, R.id.phone_text));
		// The advert's two pictures give two pages and two dot indicators.
		assertEquals(2, ((ViewPager) advert.findViewById(R.id.viewPager)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) advert.findViewById(R.id.dots_layout)).getChildCount());

		Button confirm = advert.findViewById(R.id.confirm_button);
		// The confirm button stays unclickable while the countdown label shows a digit from 0 to 6
		// in its parentheses.
		waitUntil(() -> !confirm.isClickable());
		assertTrue(confirm.getText().toString().matches("\\([0-6]\\)秒后确定"));
		// the app's real seven seconds, paused and resumed as the last second runs: one countdown goes on
		waitUntil(() -> "(0)秒后确定".equals(confirm.getText().toString()));
		// Pausing and resuming at the last second must not start a second countdown. The button
		// turns clickable with its final label, and 1.5 s later that label has not gone back to a
		// countdown.
		screen.pause().resume();
		waitUntil(confirm::isClickable);
		assertEquals("确定", confirm.getText().toString());
		long later = System.currentTimeMillis() + 1500;
		waitUntil(() -> System.currentTimeMillis() > later);
		assertEquals("确定", confirm.getText().toString());

		// A wrong slogan leaves the screen open with an error toast; the right slogan finishes it
		// with a success toast.
		type(advert, R.id.slogan_input, "好味道");
		confirm.performClick();
		waitUntil(() -> "广告语输入错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(advert.isFinishing());
		type(advert, R.id.slogan_input, "好味道从这里开始");
		confirm.performClick();
		waitUntil(() -> "广告语正确，提交成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(advert.isFinishing());
		screen.pause().stop().destroy(); // as the system closes a finished screen: its timers stop

		// back on the list after loading its second page: it starts again from the first, with the new points
		tapFooter(list);
		showsAdverts(list, "101", "102", "103", "104", "105", "106");
		// Resuming the list screen is what reloads it, so the six rows drop back to page one's
		// four, and the points text reflects the accepted slogan.
		listScreen.pause().resume();
		showsAdverts(list, "101", "102", "103", "104");
		assertTrue(text(business, R.id.points_text).startsWith("1/5"));
	}

	@Test
	public void anAdvertWithoutAPosterGoesStraightOn() {
		BusinessAdvertActivity business = open(MEMBER, "123456", R.id.btn_main_advert, BusinessAdvertActivity.class);
		ListView list = business.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 4);
		// Row index 2 is advert 103, which has no poster. Its poster screen starts the advert page
		// and finishes itself without waiting for a tap.
		tapRow(list, 2);
		SendAdvertImagePageActivity pages = next(business, SendAdvertImagePageActivity.class);

		Intent toAdvert = started(pages);
		assertEquals(SendAdvertActivity.class.getName(), toAdvert.getComponent().getClassName());
		assertEquals("103", toAdvert.getStringExtra("AdId"));
		assertTrue(pages.isFinishing());

		// and so does one without pictures
		tapRow(list, 3);
		pages = next(business, SendAdvertImagePageActivity.class);
		assertEquals("104", started(pages).getStringExtra("AdId"));
		assertTrue(pages.isFinishing());
	}

	@Test
	public void applyToEnterAsAShop() {
		RegestShopActivity shop = openShopForm();
		type(shop, R.id.business_name, "阿强面馆");
		type(shop, R.id.address, "文三路8号");
		type(shop, R.id.mobile, "13600001111");
		click(shop, R.id.region);
		// The region field opens a popup holding three spinners, which the screen fills from
		// server replies: provinces, then the first province's cities, then the first city's
		// districts.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Spinner provinces = popup.getContentView().findViewById(R.id.spinner_left);
		Spinner cities = popup.getContentView().findViewById(R.id.spinner_middle);
		Spinner districts = popup.getContentView().findViewById(R.id.spinner_right);
		waitUntil(() -> items(provinces).equals(asList("广东省", "浙江省", "四川省"))
				&& items(cities).equals(asList("广州市", "深圳市"))
				&& items(districts).equals(asList("天河区", "越秀区", "海珠区")));

		// setSelection(i, false): Robolectric's setSelection(i) calls the listener itself as well as the spinner;
		// a second province picked while the first one's cities are on their way takes their place
		provinces.setSelection(2, false);
		// Idling runs the first selection's listener, so its city request is already sent before
		// the second province is picked.
		shadowOf(Looper.getMainLooper()).idle();
		provinces.setSelection(1, false);
		waitUntil(() -> items(cities).equals(asList("杭州市", "宁波市"))
				&& items(districts).equals(asList("西湖区", "上城区")));
		// The first city stays selected, so the region text joins province, city and district with
		// no separator.
		districts.setSelection(1, false);
		shadowOf(Looper.getMainLooper()).idle(); // the spinner tells its listener from the main looper
		// The ok button closes the popup and writes the joined region into the form.
		popup.getContentView().findViewById(R.id.btn_ok).performClick();
		assertFalse(popup.isShowing());
		assertEquals("浙江省杭州市上城区", text(shop, R.id.region));

		// A complete form returns the user to the main screen with a toast and finishes the form.
		click(shop, R.id.submit);
		next(shop, MainActivity.class);
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		assertTrue(shop.isFinishing());
	}

	@Test
	public void anIncompleteShopFormIsRefusedWithItsToast() {
		// Both refusals are asserted right after the click, with no wait on the looper, so the
		// field checks run inside the click handler. Missing fields are checked before the region.
		RegestShopActivity shop = openShopForm();
		type(shop, R.id.business_name, "阿强面馆");
		type(shop, R.id.address, "文三路8号");
		click(shop, R.id.submit);
		assertEquals("填写的信息不够完整", ShadowToast.getTextOfLatestToast());

		type(shop, R.id.mobile, "13600001111");
		click(shop, R.id.submit);
		assertEquals("区域请选择省市区", ShadowToast.getTextOfLatestToast());
	}

	private static RegestShopActivity openShopForm() {
		BusinessAdvertActivity business = open(MEMBER, "123456", R.id.btn_main_advert, BusinessAdvertActivity.class);
		// The shop form is reached from the advert list's register text.
		click(business, R.id.register_text);
		return next(business, RegestShopActivity.class);
	}

	/** Taps the row of the adapter's item at index, as a user taps it (the list's header comes first). */
	private static void tapRow(ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		View row = list.getAdapter().getView(position, null, list);
		// performItemClick with the adapter's item id goes through the list's item click listener,
		// as a real tap would.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	private static void showsAdverts(ListView list, String... ids) {
		// This waits rather than asserts, because the rows change only when a reply arrives.
		waitUntil(() -> ids(list).equals(asList(ids)));
	}

	private static List<String> ids(ListView list) {
		ListAdapter adapter = adapter(list);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item is cast to Businessbean, so this helper only works on the advert list's
			// adapter.
			ids.add(((Businessbean) adapter.getItem(i)).getId());
		}
		return ids;
	}

	private static RadioButton tab(RadioGroup tabs, int index) {
		return (RadioButton) tabs.getChildAt(index);
	}

	private static List<String> labels(RadioGroup tabs) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			labels.add(tab(tabs, i).getText().toString());
		}
		return labels;
	}

	private static Button typeButton(GridView grid, String name) {
		for (int i = 0; i < grid.getCount(); i++) {
			// Each cell is built fresh from the grid's adapter and matched on its button text. A
			// name that no cell shows fails the test.
			Button button = grid.getAdapter().getView(i, null, grid).findViewById(R.id.selectTypeBtu);
			if (name.contentEquals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no type " + name);
	}

	private static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			// Spinner items are read as the area name strings the popup's spinners hold.
			items.add((String) spinner.getItemAtPosition(i));
		}
		return items;
	}
}
