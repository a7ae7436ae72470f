// Stand-in for the Vpon mediation adapter (not served): only its class is named.
package com.vpadn.mediation

class VpadnAdapter
