/*
 * Exercises the goods and voucher screens end to end. The tests cover the goods list shown two
 * goods per row, a good's sellers with a dial dialog, and a merchant checking typed and scanned
 * voucher codes. They also cover a member's vouchers, a merchant's adverts with browse counts, and
 * the goods lists of a merchant and a member. Helpers detect that a refresh or load-more reply has
 * arrived by watching the adapter's first item and the footer text. One helper sends commands
 * straight to the backend to set up counts. Failing page loads are tested by stopping the server
 * and starting a new one.
 */
package com.dalvirex.advert.exchangeGoods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.advert.JobTest;
import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;
import com.dalvirex.advert.exchangeGoods.goods.Exchange_ShopListActivity;
import com.dalvirex.advert.goodscheck.GoodsCheckActivity;
import com.dalvirex.advert.mycard.MyCardListActivity;
import com.dalvirex.advert.mycenter.MyAdvert.MyAdvertListActivity;
import com.dalvirex.advert.mycenter.mygoods.MyGoodsListActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class GoodsJobsTest extends JobTest {

	@Test
	public void goodsPageTwoPerRowAndAGoodShowsItsPictureSellersAndDials() {
		ExchangeGoodsListActivity goods = open(MEMBER, "123456", R.id.btn_main_goods, ExchangeGoodsListActivity.class);
		ListView list = goods.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 4);
		assertEquals("奶茶一杯", text(row(list, 0), R.id.leftGoodsText));
		assertEquals("早茶套餐", text(row(list, 0), R.id.rightGoodsText));
		// A refresh brings back the same four rows.
		refresh(list);
		assertEquals(4, rows(list));
		tapFooter(list);
		// Page two adds a single good, which fills a fifth row on the left only. The right half is
		// INVISIBLE, so it is hidden but keeps its space.
		waitUntil(() -> rows(list) == 5);
		assertEquals("观影年卡", text(row(list, 4), R.id.leftGoodsText));
		assertEquals(View.INVISIBLE, row(list, 4).findViewById(R.id.rightLayout).getVisibility());

		// A good's left half opens its sellers. The screen waits for both the picture and three
		// sellers, and a footer tap then adds none.
		row(list, 0).findViewById(R.id.leftLayout).performClick();
		Exchange_ShopListActivity shops = next(goods, Exchange_ShopListActivity.class);
		ImageView picture = shops.findViewById(R.id.goodsImage);
		ListView sellers = shops.findViewById(R.id.listView);
		waitUntil(() -> hasPicture(picture) && rows(sellers) == 3);
		loadMore(sellers);
		assertEquals(3, rows(sellers));
		assertEquals("老广茶餐厅", text(row(sellers, 0), R.id.name));

		// The phone button offers two numbers in a dialog; picking index 1 starts an ACTION_CALL
		// intent to that number.
		row(sellers, 0).findViewById(R.id.phone).performClick();
		AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "02088880001", "13900000002" }, shadowOf(dial).getItems());
		shadowOf(dial).clickOnItem(1);
		Intent call = shadowOf(shops).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getDataString());
	}

	@Test
	public void merchantChecksTypedAndScannedVoucherCodes() {
		MyGoodsListActivity myGoods = open(MERCHANT, "654321", R.id.btn_main_mygoods, MyGoodsListActivity.class);
		click(myGoods, R.id.go_check_button);
		GoodsCheckActivity check = next(myGoods, GoodsCheckActivity.class);

		// An empty code is refused with a toast at once. A typed code gets a result dialog, and
		// the same code sent again gets a different message, because the backend now has it as
		// used.
		click(check, R.id.submitButton);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(check, R.id.codeInput, "SN20240001");
		click(check, R.id.submitButton);
		AlertDialog used = waitForMessage(null, "验证成功，兑换券已使用");
		click(check, R.id.submitButton);
		AlertDialog again = waitForMessage(used, "该兑换券已使用");

		// Scanning starts the capture screen for a result with request code 1. Its result extra
		// carries a code, which is checked the same way as a typed one.
		click(check, R.id.scanButton);
		IntentForResult scan = shadowOf(check).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(1, scan.requestCode);
		shadowOf(check).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "SN20240002"));
		waitForMessage(again, "验证成功，兑换券已使用");
	}

	@Test
	public void myVouchersShowValidTimeSnAndQrCodeAndStayOnRefreshAndLoadMore() {
		MyCardListActivity cards = open(MEMBER, "123456", R.id.btn_main_card, MyCardListActivity.class);
		ListView list = cards.findViewById(R.id.collect_goods_listView);
		waitUntil(() -> rows(list) == 5);
		View first = row(list, 0);
		assertEquals("有效期至：2030-06-01", text(first, R.id.validTime));
		assertEquals("SN20240001", text(first, R.id.sn));
		waitUntil(() -> hasPicture(first.findViewById(R.id.qrcode)));
		assertPagingKeeps(list, 5);
	}

	@Test
	public void myAdvertsShowTheirBrowseAndSloganCounts() throws IOException {
		// Before the merchant's screen opens, two browses by different users and one correct
		// slogan for advert 101 give the first row counts of 2 and 1. The second row stays at
		// zero.
		backend("ADBrowse&Mobile=" + MEMBER + "&AdId=101");
		backend("ADBrowse&Mobile=" + MERCHANT + "&AdId=101");
		// The slogan is URL-encoded as UTF-8 because it is placed straight into the query string.
		backend("SubmitSlogan&Mobile=" + MEMBER + "&AdId=101&Slogan=" + URLEncoder.encode("好味道从这里开始", StandardCharsets.UTF_8));
		MyAdvertListActivity adverts = open(MERCHANT, "654321", R.id.btn_main_myadvert, MyAdvertListActivity.class);
		ListView list = adverts.findViewById(R.id.collect_goods_listView);
		waitUntil(() -> rows(list) == 4);
		assertEquals("总浏览量：2，正确填写：1", text(row(list, 0), R.id.browse_count));
		assertEquals("总浏览量：0，正确填写：0", text(row(list, 1), R.id.browse_count));
		assertPagingKeeps(list, 4);
	}

	@Test
	public void merchantSeesHisGoodsTwoPerRowWithCheckButtonAndVerifiedCount() {
		MyGoodsListActivity myGoods = open(MERCHANT, "654321", R.id.btn_main_mygoods, MyGoodsListActivity.class);
		ListView list = myGoods.findViewById(R.id.collect_goods_listView);
		waitUntil(() -> rows(list) == 3);
		assertEquals("奶茶一杯", text(row(list, 0), R.id.left_goods_name));
		assertEquals("洗衣一次", text(row(list, 2), R.id.left_goods_name));
		assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.right_goods_textView_layout).getVisibility());
		// Only the shape of the verified count text is checked, not its number.
		assertTrue(text(myGoods, R.id.vip_count).matches("已验证\\d+份"));
		assertEquals(View.VISIBLE, myGoods.findViewById(R.id.go_check_button).getVisibility());
		assertPagingKeeps(list, 3);
	}

	@Test
	public void memberSeesHisGoodsAsMemberWithoutCheckButton() {
		MyGoodsListActivity myGoods = open(MEMBER, "123456", R.id.btn_main_mygoods, MyGoodsListActivity.class);
		ListView list = myGoods.findViewById(R.id.collect_goods_listView);
		waitUntil(() -> rows(list) == 2);
		assertEquals("爆米花套餐", text(row(list, 1), R.id.left_goods_name));
		assertEquals("(会员)", text(myGoods, R.id.vip_count));
		assertEquals(View.INVISIBLE, myGoods.findViewById(R.id.go_check_button).getVisibility());
	}

	@Test
	public void aSecondPageOfVouchersOrSellersThatFailsToLoadIsAskedForAgain() {
		// This user has ten vouchers on page one and one more on page two.
		MainActivity main = logIn("13700000003", "111111");
		click(main, R.id.btn_main_card);
		ListView cards = next(main, MyCardListActivity.class).findViewById(R.id.collect_goods_listView);
		waitUntil(() -> rows(cards) == 10);
		// A failed page-two request must not advance the page. The next tap then asks for page two
		// again and adds exactly one row.
		loadMoreWhileTheServerIsDown(cards);
		loadMore(cards);
		assertEquals(11, rows(cards));

		click(main, R.id.btn_main_goods);
		ExchangeGoodsListActivity goods = next(main, ExchangeGoodsListActivity.class);
		ListView list = goods.findViewById(R.id.listView);
		waitUntil(() -> rows(list) == 4);
		// The first row's right good opens a seller list that also spans two pages, with the
		// eleventh seller on page two.
		row(list, 0).findViewById(R.id.rightLayout).performClick();
		ListView sellers = next(goods, Exchange_ShopListActivity.class).findViewById(R.id.listView);
		waitUntil(() -> rows(sellers) == 10);
		loadMoreWhileTheServerIsDown(sellers);
		loadMore(sellers);
		assertEquals(11, rows(sellers));
		assertEquals("长兴店", text(row(sellers, 10), R.id.name));
	}

	/** Taps the footer while the server can't be reached, then starts a new one. */
	private void loadMoreWhileTheServerIsDown(ListView list) {
		// With the server stopped, the footer request fails and HttpRequestCallback shows its
		// connection toast. startServer then starts a new server and points UrlBuilder.serverUrl
		// at its address.
		server.stop();
		loadMore(list);
		assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
		startServer();
	}

	/** A refresh brings the same rows back, and the empty page 2 leaves them in place. */
	private static void assertPagingKeeps(ListView list, int count) {
		refresh(list);
		assertEquals(count, rows(list));
		loadMore(list);
		assertEquals(count, rows(list));
	}

	/** Pulls the list down and waits until the reply has rebuilt its rows. */
	private static void refresh(ListView list) {
		// This keeps the first item object from before the pull. The wait ends when the reply puts
		// a different object first, even if its content is equal.
		Object first = adapter(list).getItem(0);
		pullDown(list);
		waitUntil(() -> adapter(list).getItem(0) != first);
	}

	/** Taps the footer and waits until it no longer shows the load in progress. */
	private static void loadMore(ListView list) {
		// The footer is the last view of the list's wrapping adapter. Its text starts with the
		// in-progress prefix while a load runs and changes once the reply or the failure is
		// handled.
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		tapFooter(list);
		waitUntil(() -> !footer.getText().toString().startsWith("正在"));
	}

	/** The picture loaded from the server (60 x 40), not the placeholder. */
	private static boolean hasPicture(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 60;
	}

	/** Waits for a new message dialog after the given one and checks its message. */
	private static AlertDialog waitForMessage(AlertDialog previous, String message) {
		// Dialogs are compared by identity, so passing the previous dialog makes this wait for a
		// new one even when the message repeats.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/** Sends a command straight to the stand-in backend, to set up its state. */
	private void backend(String command) throws IOException {
		// The reply must contain error set to ok, the success value every BaseBean reply carries.
		try (InputStream in = new URL(server.url() + "?Command=" + command).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"error\":\"ok\""));
		}
	}
}
