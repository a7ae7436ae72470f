/*
 * Starts Koin when the Application is created, with loginModule for the login screen's services
 * and messagingModule for the support conversations list. Each single is built once, on first
 * request, and then shared. Each get() fills a constructor parameter by type from the loaded
 * modules, and each viewModel entry gives one instance per ViewModel owner.
 */
package com.calranor.dcardreader

import android.app.Application
import com.calranor.dcardreader.screen.login.LoginWebViewViewModel
import device.DeviceIdProvider
import events.MessagingEventDispatcher
import guide.TutorialManager
import host.HostProvider
import navigator.LoginNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import region.RegionSettingRouter
import settings.MessagingSettings
import settings.SettingsService
import user.UserService
import useragent.UserAgentProvider
import zendesk.conversationkit.android.ConversationKit
import zendesk.messaging.android.internal.FeatureFlags
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenViewModel
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationListUpdater

class ReaderApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@ReaderApplication)
            // Both modules are loaded together because definitions resolve across them; a type
            // that no loaded module provides fails when it is first requested, not here at
            // startup.
            modules(loginModule, messagingModule)
        }
    }
}

val loginModule = module {
    single { SettingsService(androidContext()) }
    // The first argument is the SettingsService resolved by type; the second is the login host
    // string resource.
    single { HostProvider(get(), androidContext().getString(R.string.login_host)) }
    single { UserAgentProvider(androidContext().getString(R.string.app_name)) }
    single { DeviceIdProvider(get()) }
    single { LoginNavigator() }
    single { UserService(get()) }
    single { RegionSettingRouter() }
    single { TutorialManager() }
    // The middle argument comes from the parameters given at injection, so a caller must pass it,
    // for example through parametersOf, or resolution fails.
    viewModel { parameters -> LoginWebViewViewModel(get(), parameters.get(), get()) }
}

val messagingModule = module {
    single {
        MessagingSettings(
            title = androidContext().getString(R.string.messaging_title),
            description = androidContext().getString(R.string.messaging_description),
            logoUrl = "",
            isMultiConvoEnabled = true,
            canUserCreateMoreConversations = true,
        )
    }
    single { ConversationKit() }
    single { ConversationListUpdater(get()) }
    single { MessagingEventDispatcher() }
    single { AnalyticsProcessor() }
    // FeatureFlags is passed as the object itself, not resolved from Koin; the other arguments
    // resolve by type.
    viewModel { ConversationsListScreenViewModel(get(), get(), get(), get(), FeatureFlags, get(), get()) }
}
