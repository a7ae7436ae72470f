// Stand-in for the mobile-ads SDK (not served): its background executor.
package T5

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object b_2 {
    val b: Executor = Executors.newSingleThreadExecutor()
}
