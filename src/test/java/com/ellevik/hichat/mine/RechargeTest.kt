/*
 * Opens the recharge screen from the mine tab and checks the plans and gifts priced by the server.
 * It then tries to pay and confirms on the server that no membership or gift was granted. Prices
 * are read from the pay button's label, which follows the selected plan or gift and its count.
 * After recreation, the old activity, used as a coroutine scope, must have stopped its work.
 */
package com.ellevik.hichat.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.toast
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recharge: plans and gifts from the server, an order placed, and nothing paid. */
@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    @Test
    fun rechargePlacesAnOrderThatStaysUnpaid() {
        val main = Host.signUp("Ivy")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_recharge)
        val recharge = Host.opened()
        val button = recharge.find<TextView>(R.id.btn_do_pay)
        // The label shows this amount only once the plans have arrived from the server.
        waitFor("the plans") { button.text == "立即支付 ¥198.00" }
        assertEquals("还未充值会员", recharge.find<TextView>(R.id.tv_valid_period).text)
        assertTrue(Host.texts(recharge.window.decorView).containsAll(listOf("年卡", "季卡", "月卡")))

        recharge.tap(R.id.btn_do_pay)
        // The payment attempt ends with the cancelled-payment toast, which the test waits for.
        waitFor("the Alipay answer") { toast() == "取消了支付" }

        recharge.tap(R.id.rb_gift)
        // Switching to gifts prices one gift at 9.90; plus on the first row makes the count 2 and
        // the price 2 × 9.90 = 19.80.
        assertEquals("立即支付 ¥9.90", button.text)
        val gift = recharge.find<RecyclerView>(R.id.recycler_view).getChildAt(0)
        tap(gift.findViewById(R.id.tv_plus))
        assertEquals("2", gift.findViewById<TextView>(R.id.tv_giftNum).text)
        assertEquals("立即支付 ¥19.80", button.text)

        runBlocking {
            // Nothing was paid, so the role id is still 1 and each of the three gift counts is
            // still 0.
            assertEquals(1, apiService.getPayRoleInfo(buildRequestBody(null)).data.thisMemberRoleId)
            assertEquals(listOf(0, 0, 0), apiService.getGiftNums(buildRequestBody(null)).data.map { it.giftNum })
        }

        // The screen turns: the work the old screen started ends with it.
        Host.recreate(recharge)
        // The original activity object is checked, since recreation replaces it.
        assertFalse((recharge as CoroutineScope).isActive)
    }
}
