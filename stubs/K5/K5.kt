// Stand-in for the mobile-ads SDK (not served): the members the app calls, under the SDK's
// obfuscated names. Ads come from AdInventory, which its caller fills for a unit.
package K5

import P5.F0_2
import P5.a1_2
import P5.h1_2
import Y5.c_2
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.ads.di_2
import com.google.android.gms.internal.ads.ei_2
import java.util.ArrayDeque

/** Request builder: network extras by adapter class. */
open class a_2 {
    val a = LinkedHashMap<Class<*>, Bundle>()

    fun a(extras: Bundle, adapter: Class<*>): a_2 {
        a[adapter] = extras
        return this
    }
}

/** Ad listener: c impression, b failed load, F click. */
abstract class d_2 {
    open fun c() {}
    open fun b(error: l_2) {}
    open fun F() {}
}

/** Ad loader for one unit. */
class f_2(val a: Context, val b: AdLoaderCore) {

    class a_2(context: Context, unitId: String) {
        val b = AdLoaderCore(context.applicationContext, unitId)

        fun b(options: c_2): a_2 {
            b.options = options
            return this
        }

        fun a(): f_2 = f_2(b.context, b)
    }
}

/** Ad request. */
class g_2 {
    class a_2 : K5.a_2()
}

/** Load error: code a, message b. */
class l_2(val a: Int, val b: String)

/** Video options; a starts muted. */
class s_2(builder: a_2) {
    val a = builder.a

    class a_2 {
        var a = false
    }
}

/** Sends a request from the background executor. */
class t_2(private val index: Int, private val loader: f_2, private val request: F0_2) : Runnable {
    override fun run() {
        loader.b.B2(h1_2.a(loader.a, request))
    }
}

/**
 * Holds the listeners of one loader; B2 serves the unit's next ad from AdInventory, or fails
 * with l_2, through those listeners on the main thread.
 */
class AdLoaderCore(val context: Context, private val unitId: String) {
    var options: c_2? = null
    private var adLoadedListener: ei_2? = null
    private var adListener: a1_2? = null

    fun l2(listener: ei_2) {
        adLoadedListener = listener
    }

    fun I1(listener: a1_2) {
        adListener = listener
    }

    fun B2(request: h1_2) {
        val ad = AdInventory.take(unitId, request.b)
        Handler(Looper.getMainLooper()).post {
            if (ad == null) {
                adListener?.a?.b(l_2(3, "No ad to serve for unit $unitId"))
            } else {
                ad.listener = adListener?.a
                adLoadedListener?.a?.c(ad)
            }
        }
    }
}

/** The ads that the stand-in serves, by unit, in the order they were put in. */
object AdInventory {
    private val ads = HashMap<String, ArrayDeque<di_2>>()

    /** The last request received, for any unit. */
    var lastRequest: F0_2? = null
        private set

    @Synchronized
    fun put(unitId: String, ad: di_2) {
        ads.getOrPut(unitId) { ArrayDeque() }.add(ad)
    }

    @Synchronized
    internal fun take(unitId: String, request: F0_2): di_2? {
        lastRequest = request
        return ads[unitId]?.poll()
    }
}
