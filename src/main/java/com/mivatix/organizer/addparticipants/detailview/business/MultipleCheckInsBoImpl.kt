package com.mivatix.organizer.addparticipants.detailview.business

import com.mivatix.organizer.checkin.business.CheckInBoImpl

/**
 * Business object for checking in several participants at once,
 * backed by the single check-in business object.
 */
class MultipleCheckInsBoImpl(@JvmField val checkInBo: CheckInBoImpl)
