/*
 * Loads three kinds of reservation lists (maintenance, replacement and test drive), each through a
 * shared repository, with a separate LiveData for each kind. Each loader passes its repository
 * call to the base class launch, naming the matching LiveData as the target and asking for a
 * loading indicator.
 */
package com.rentetec.xkapp.ui.reservation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ReservationMaintenance
import com.rentetec.xkapp.model.ReservationReplacement
import com.rentetec.xkapp.model.ReservationTestDrive
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.reservation.repository.ReservationRepository

/**
 * Reservation ViewModel
 */
class ReservationViewModel : BaseViewModel() {

    /**
     * Lazy, so a single repository is created on first use and shared by all three loaders.
     */
    private val repository by lazy { ReservationRepository() }

    // 保养预约数据
    val maintenanceData by lazy { MutableLiveData<ArrayList<ReservationMaintenance>>() }

    // 置换预约数据
    val replacementData by lazy { MutableLiveData<ArrayList<ReservationReplacement>>() }

    // 试驾预约数据
    val testDriveData by lazy { MutableLiveData<ArrayList<ReservationTestDrive>>() }

    /**
     * 获取保养预约数据
     */
    fun getMaintenanceData() {
        launch(
            block = { repository.getMaintenanceList() },
            liveData = maintenanceData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    /**
     * 获取置换预约数据
     */
    fun getReplacementData() {
        launch(
            block = { repository.getReplacementList() },
            liveData = replacementData,
            loadingConfig = LoadingConfig(show = true)
        )
    }

    /**
     * 获取试驾预约数据
     */
    fun getTestDriveData() {
        // Nothing here checks whether testDriveData already holds a list, so every call starts a
        // new launch.
        launch(
            block = { repository.getTestDriveList() },
            liveData = testDriveData,
            loadingConfig = LoadingConfig(show = true)
        )
    }
}
