package bus

/**
 * Marks a method that receives the events posted on the app's EventBus (greenrobot): it is the
 * library's Subscribe annotation (delivered on the posting thread) under the name some screens use.
 * Such a method is called only while its owner is registered on the bus.
 */
typealias EventHandler = org.greenrobot.eventbus.Subscribe
