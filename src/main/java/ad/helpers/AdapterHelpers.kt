package ad.helpers

import com.google.android.gms.internal.ads.di_2
import com.vpadn.mediation.VpadnAdapter
import dcard.features.ad.natives.admob.AdMobNativeAd

object AdapterChecks {

    fun isVpadnAdapter(nativeAd: di_2): Boolean =
        nativeAd.adapterClassName == VpadnAdapter::class.java.name
}

object AdapterNameResolver {

    /**
     * The simple name of the adapter class that served the ad.
     */
    fun getAdapterName(ad: AdMobNativeAd): String =
        ad.nativeAd.adapterClassName.substringAfterLast('.')
}
