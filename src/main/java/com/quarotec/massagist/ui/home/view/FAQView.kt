/*
 * Declares an empty view contract with no methods to implement.
 */
package com.quarotec.massagist.ui.home.view

interface FAQView {
}
