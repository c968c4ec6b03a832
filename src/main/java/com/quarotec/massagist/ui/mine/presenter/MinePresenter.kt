/*
 * Presenter for MineFragment that adds nothing beyond what BasePresenter provides.
 */
package com.quarotec.massagist.ui.mine.presenter

import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.ui.mine.fragment.MineFragment

class MinePresenter : BasePresenter<MineFragment>()
