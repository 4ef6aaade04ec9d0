/*
 * Looks up server-configured parameters by paramCode in the current getOpenMenuValue list and
 * returns the first match. A built-in default is returned when the list is null or holds no match.
 */
package com.rentetec.xkapp.utils

import com.rentetec.xkapp.common.getOpenMenuValue

class DynamicDnsUtils {

    companion object {
        /**
         * Only the first entry with code file_base_url is used, and any later duplicates are
         * ignored.
         */
        fun baseFilePath(): String? {
            val menuBeans = getOpenMenuValue.value
            if (menuBeans != null) {
                for (it in menuBeans) {
                    if (it.paramCode == "file_base_url") {
                        return it.paramValue
                    }
                }
            }
            return "https://files.app.example/"
        }


        fun dynamicJointUrl(joint: String): String {
            val menuBeans = getOpenMenuValue.value
            if (menuBeans != null) {
                for (it in menuBeans) {
                    if (it.paramCode == "file_base_url") {
                        return it.paramValue + joint
                    }
                }
            }
            return "https://files.app.example/" + joint
        }

        /**
         * This works like baseFilePath but searches for the aliyun_customer_service_url code.
         */
        fun aliYunCustomerServiceUrl(): String {
            val menuBeans = getOpenMenuValue.value
            if (menuBeans != null) {
                for (it in menuBeans) {
                    if (it.paramCode == "aliyun_customer_service_url") {
                        return it.paramValue
                    }
                }
            }
            return "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID"
        }
    }

}
