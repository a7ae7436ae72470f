// Stand-in for the mobile-ads SDK (not served): native ad options, d video options.
package Y5

import K5.s_2

class c_2(builder: a_2) {
    val d = builder.d
    val e = builder.e

    class a_2 {
        var d: s_2? = null
        var e = 0
    }
}
