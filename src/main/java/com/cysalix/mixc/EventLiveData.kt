/*
 * Delivers ConsumableEvents for a single subject, and once its last observer is removed, asks
 * LiveDataBus to drop that subject.
 */
package com.cysalix.mixc

class EventLiveData(private val subject: String) : VersionedLiveData<ConsumableEvent>() {
    fun postEvent(event: ConsumableEvent) {
        postValue(event)
    }

    override fun removeObserver(observer: Observer<in ConsumableEvent>) {
        super.removeObserver(observer)
        if (!hasObservers()) {
            LiveDataBus.instance.removeSubject(subject)
        }
    }
}
