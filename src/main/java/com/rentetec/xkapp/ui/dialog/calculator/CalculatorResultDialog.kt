/*
 * Shows the result of a financing calculation for a chosen vehicle: its image, model name, guide
 * price, down payment, monthly payment and interest. initData reads every value once from the
 * constructor arguments. Each amount goes through the same yuan price format string, and the next
 * button notifies the listener before the dialog closes.
 */
package com.rentetec.xkapp.ui.dialog.calculator

import android.content.Context
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.DialogCalculatorInfoBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.FinancialResult
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.ui.dialog.BaseDialog
import com.rentetec.xkapp.utils.GlideUtils

class CalculatorResultDialog(
    context: Context,
    val vehicleSeries: VehicleSeries,
    val vehicleModel: VehicleModel,
    val financialResult: FinancialResult,
    val actionListener: ActionListener? = null
) : BaseDialog<DialogCalculatorInfoBinding>(context) {

    override fun initData() {
        GlideUtils.showImageCenterCrop(vb.ivCarImg, R.drawable.ic_default_vehicle, vehicleSeries.sideCover)
        vb.tvCarInfo.text = vehicleModel.modelName.setEmptyToBlank()
        vb.tvOfficialGuidePrice.text =
            context.getString(R.string.format_price_yuan).format(vehicleModel.price.setEmptyToZero())
        vb.tvDownPayment.text =
            context.getString(R.string.format_price_yuan).format(financialResult.firstPay.setEmptyToZero())
        vb.tvMonthlyPayment.text =
            context.getString(R.string.format_price_yuan).format(financialResult.monthPay.setEmptyToZero())
        // Only interest is converted to a Double after setEmptyToZero, so its format argument is
        // numeric while the other amounts are passed exactly as setEmptyToZero returns them.
        val textInterest = financialResult.interest.setEmptyToZero().toDouble()
        vb.tvInterest.text =
            context.getString(R.string.format_price_yuan).format(textInterest)
    }

    override fun initListener() {
        vb.btnNext.onExecClick {
            // The listener runs before dismiss, so the dialog is still showing while it runs.
            actionListener?.onNextClick()
            dismiss()
        }
        vb.btnClose.onExecClick { dismiss() }
    }

    interface ActionListener {

        fun onNextClick()
    }
}
