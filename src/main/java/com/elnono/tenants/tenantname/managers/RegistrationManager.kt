package com.elnono.tenants.tenantname.managers

/**
 * The sign-up journey's state under the name the registration steps of app.checkin.DispatchingCallback
 * (kinds 1 and 2) read it by: kind 1 stamps [SignUpSessionManager.registeredAt] and stores the
 * referral code, kind 2 logs an invalid phone number.
 */
typealias RegistrationManager = SignUpSessionManager
