package com.mitanix.component_access.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitanix.component_access.R
import eu.dralania.sharryaccess.DralaniaAccess
import eu.dralania.sharryaccess.domain.entity.AccessActions
import eu.dralania.sharryaccess.manager.hid.HidAccessManager

class GoogleAssistantActivity : AppCompatActivity(R.layout.activity_google_assistant) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the door on first creation only; a recreated activity has a
        // savedInstanceState and does not repeat the action.
        if (savedInstanceState == null) {
            DralaniaAccess.performAccessAction(
                cardProvider = HidAccessManager.cardProvider,
                accessAction = AccessActions.OPEN_DOOR,
            )
        }
    }

}
