/*
 * Checks data rules of the repository and view model under Robolectric, with each test building
 * its own instances on the application context. The cases cover diet filters on the sample menu,
 * the delivery fee for each pass plan, what a wallet order changes, both ends of the order status
 * sequence, saved drop-off handling, and how a simulated time maps to a canteen phase. The view
 * model is made through its Factory. Filter results come from a flow, so the test keeps a
 * collector running and idles the main looper before reading the value.
 */
package com.dorsanix.app.data

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.dorsanix.app.data.local.SampleData
import com.dorsanix.app.data.model.CampusCanteenPhase
import com.dorsanix.app.data.model.DayScheduleType
import com.dorsanix.app.data.model.OrderStatus
import com.dorsanix.app.data.repository.DorsaNixRepository
import com.dorsanix.app.ui.viewmodel.DorsaNixViewModel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The data rules the app's jobs rest on, through the repository and view model as the app builds them.
 */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {

    /**
     * deliveryFeeFollowsThePassPlan calls this once per plan, so each plan is tried on a newly
     * built repository rather than one already changed by the previous pass.
     */
    private fun newRepository() = DorsaNixRepository(ApplicationProvider.getApplicationContext())

    /**
     * create is called directly, not through a ViewModelProvider, so nothing clears the view model
     * at the end of the test.
     */
    private fun newViewModel() =
        DorsaNixViewModel.Factory(newRepository()).create(DorsaNixViewModel::class.java)

    @Test
    fun dietFiltersReturnTheMatchingSampleItems() {
        val vm = newViewModel()
        // Keeps a collector on the view model scope for the rest of the test, so the flow has a
        // subscriber whenever the filter changes.
        vm.viewModelScope.launch { vm.filteredFoodItems.collect {} }
        fun idsFor(filter: String): Set<String> {
            vm.setDietFilter(filter)
            // Idling the Robolectric main looper runs the work queued by the filter change, so the
            // value read next reflects this filter and not the previous one.
            shadowOf(Looper.getMainLooper()).idle()
            return vm.filteredFoodItems.value.map { it.id }.toSet()
        }
        assertEquals(
            setOf("cb_thalassery", "cb_demandcraft_claypot", "beef_biryani", "porotta_beef",
                "porotta_demandcraft_platter", "porotta_chicken"),
            idsFor("protein")
        )
        val veg = idsFor("veg")
        // A count together with a few named members and non-members catches both a changed set
        // size and a single item moving across the filter.
        assertEquals(14, veg.size)
        assertTrue("kerala_meals" in veg && "peri_peri_roll" in veg && "cb_thalassery" !in veg)
        val cheap = idsFor("under_100")
        assertEquals(17, cheap.size)
        assertTrue("porotta_beef" in cheap && "beef_biryani" !in cheap)
        val fast = idsFor("fast")
        assertEquals(14, fast.size)
        assertTrue("iced_matcha" in fast && "porotta_chicken" !in fast)
    }

    @Test
    fun deliveryFeeFollowsThePassPlan() {
        // Each pair is a plan and its expected delivery fee; null means no pass, so
        // activateCravePass is skipped for that pass.
        for ((plan, fee) in listOf(null to 15.0, "Essential" to 7.0, "Pro" to 0.0)) {
            val repo = newRepository()
            plan?.let { repo.activateCravePass(it) }
            // Orders the seeded cart with a 210 subtotal, so with no pass the total is 210 + 15 +
            // 10 = 235.
            val order = repo.placeOrder("UPI (Simulated)", "")
            assertEquals(fee, order.deliveryFee, 0.0)
            assertEquals(10.0, order.packagingFee, 0.0)
            assertEquals(210.0 + fee + 10.0, order.totalAmount, 0.0)
        }
    }

    @Test
    fun walletOrderPaysAddsPointsEmptiesCartAndLeadsHistory() {
        val repo = newRepository()
        // With no pass this order costs 235 (210 subtotal, 15 delivery, 10 packaging), so the
        // seeded balance of 420 falls to 185.
        val order = repo.placeOrder("Campus Crave Wallet", "")

        val profile = repo.profile.value
        assertEquals(420.0 - 235.0, profile.walletBalance, 0.0)
        assertEquals(320 + 23, profile.cravePoints)
        assertTrue(repo.cartItems.value.isEmpty())
        assertEquals(order, repo.orderHistory.value.first())
        assertEquals(order, repo.activeOrder.value)
        // single fails if no runner, or more than one runner, has the order's runner name, so this
        // check needs unique names in the demo runner list.
        val runner = SampleData.demoRunners.single { it.name == order.runnerName }
        assertEquals(runner.phone, order.runnerPhoneNumber)
        assertEquals(runner.runsCompleted, order.runnerTotalRuns)
        assertEquals(runner.role, order.runnerRole)
        // matches tests the whole string, so the code passes only as exactly four digits; a fifth
        // digit or a letter fails.
        assertTrue(order.securePickupCode.matches(Regex("\\d{4}")))

        // A second order of 235 costs more than the 185 left: the wallet stops at 0.
        repo.reorder(order)
        // reorder has put the same lines back in the cart, so this second order totals 235 again.
        repo.placeOrder("Campus Crave Wallet", "")
        assertEquals(0.0, repo.profile.value.walletBalance, 0.0)
    }

    @Test
    fun orderStatusStopsAtBothEnds() {
        val repo = newRepository()
        repo.placeOrder("UPI (Simulated)", "")
        // At ORDER_PLACED, stepping back returns null and leaves the status unchanged.
        assertNull(repo.stepBackActiveOrderStatus())
        assertEquals(OrderStatus.ORDER_PLACED, repo.activeOrder.value?.status)

        // Advancing entries.size - 1 times walks from the first status to the last whatever the
        // number of statuses; with six statuses that is five steps.
        repeat(OrderStatus.entries.size - 1) { repo.advanceActiveOrderStatus() }
        assertNull(repo.advanceActiveOrderStatus())
        assertEquals(OrderStatus.DELIVERED, repo.activeOrder.value?.status)
        // The history's first entry has the same status, so advancing updates the stored order and
        // not only the active one.
        assertEquals(OrderStatus.DELIVERED, repo.orderHistory.value.first().status)
        // Stepping back from the last status returns the status it lands on.
        assertEquals(OrderStatus.OUT_FOR_DELIVERY, repo.stepBackActiveOrderStatus())
    }

    @Test
    fun savedDropoffsSelectAddAndDelete() {
        val repo = newRepository()
        // Selecting a saved drop-off copies its block and room into the profile and makes it the
        // only default.
        repo.selectSavedDropoff("drop_2")
        assertEquals("WAB" to "301", repo.profile.value.block to repo.profile.value.room)
        assertEquals(listOf("drop_2"), repo.profile.value.savedDropoffs.filter { it.isDefault }.map { it.id })

        // Adding a drop-off also makes it the single default and switches the profile's block and
        // room to it.
        repo.addSavedDropoff("Physics Lab", "SAB", "110", "")
        val added = repo.profile.value.savedDropoffs.last()
        assertEquals("Physics Lab", added.label)
        assertEquals(listOf(added.id), repo.profile.value.savedDropoffs.filter { it.isDefault }.map { it.id })
        assertEquals("SAB" to "110", repo.profile.value.block to repo.profile.value.room)

        // Deleting the default drop-off passes default status to the first one left and moves the
        // profile's block and room to it.
        repo.deleteSavedDropoff(added.id)
        val first = repo.profile.value.savedDropoffs.first()
        assertTrue(first.isDefault)
        assertEquals(first.block to first.room, repo.profile.value.block to repo.profile.value.room)

        // The ids are taken before any deletion. After deleteSavedDropoff runs on every one of
        // them, only drop_4 remains.
        repo.profile.value.savedDropoffs.map { it.id }.forEach { repo.deleteSavedDropoff(it) }
        assertEquals(listOf("drop_4"), repo.profile.value.savedDropoffs.map { it.id })
    }

    @Test
    fun setSimulatedTimeSetsPhaseAndCountdown() {
        val vm = newViewModel()
        // The countdown parts 5 and 7 are zero-padded into "05:07".
        vm.setSimulatedTime("1:10 PM", 790, 5, 7)
        assertEquals("1:10 PM", vm.scheduleState.value.simulatedTimeText)
        assertEquals("05:07", vm.scheduleState.value.countdownDisplay)
        // The same time gives a different phase by day type: on the default day 1:10 PM is
        // ORDERS_CLOSED and on FRIDAY it is LUNCH_RUSH, so setScheduleDayType recomputes the phase
        // without a new time.
        assertEquals(CampusCanteenPhase.ORDERS_CLOSED, vm.scheduleState.value.phase)
        vm.setScheduleDayType(DayScheduleType.FRIDAY)
        assertEquals(CampusCanteenPhase.LUNCH_RUSH, vm.scheduleState.value.phase)

        // Still on FRIDAY, these times probe the rush window: 750 falls in it, 739 before it, and
        // 830 after hours.
        vm.setSimulatedTime("12:30 PM", 750, 0, 0)
        assertEquals(CampusCanteenPhase.LUNCH_RUSH, vm.scheduleState.value.phase)
        vm.setSimulatedTime("12:21 PM", 739, 9, 0)
        assertEquals(CampusCanteenPhase.UPCOMING, vm.scheduleState.value.phase)
        vm.setSimulatedTime("1:50 PM", 830, 0, 0)
        assertEquals(CampusCanteenPhase.AFTER_HOURS, vm.scheduleState.value.phase)
    }
}
