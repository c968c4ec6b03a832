/*
 * Presenter for PersonalDataActivity that adds nothing beyond what BasePresenter provides.
 */
package com.quarotec.massagist.ui.home.presenter

import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.ui.home.activity.PersonalDataActivity

class PersonalDataPresenter : BasePresenter<PersonalDataActivity>()
