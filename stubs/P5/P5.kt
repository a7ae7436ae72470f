// Stand-in for the mobile-ads SDK (not served): the members the app calls, under the SDK's
// obfuscated names.
package P5

import K5.d_2
import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.ads.Flag

/** A built request: network extras by adapter class. */
class F0_2(val networkExtras: Map<Class<*>, Bundle>)

/** Wraps an ad listener for the loader. */
class a1_2(val a: d_2)

/** A request on its way to the loader. */
class h1_2(val a: Context, val b: F0_2) {
    companion object {
        fun a(context: Context, request: F0_2) = h1_2(context, request)
    }
}

/** Flag reader. */
object q_2 {
    object d {
        object c {
            fun a(flag: Flag): Any = flag.c()
        }
    }
}
