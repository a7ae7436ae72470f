package parameters

import com.calranor.dcardreader.screen.login.LoginWebViewActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Hands the screen's LoginInput to its view model.
 */
class ViewModelParameters(
    private val activity: LoginWebViewActivity,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(activity.loginInput)
}
