/*
 * Shows the customer's mobile number in the phone label. A null customer or a null binding is
 * ignored, so the previous text stays.
 */
package com.rentetec.xkapp.ui.mine.info

import androidx.lifecycle.Observer
import com.rentetec.xkapp.config.room.entity.Customer
import com.rentetec.xkapp.databinding.UpdateNumberBinding

internal class PhoneNumberObserver(private val binding: UpdateNumberBinding?) :
    Observer<Customer?> {

    override fun onChanged(customer: Customer?) {
        if (null != customer) {
            binding?.tvPhone?.text = customer.mobile
        }
    }
}
