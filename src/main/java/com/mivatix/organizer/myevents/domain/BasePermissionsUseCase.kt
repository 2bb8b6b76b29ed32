package com.mivatix.organizer.myevents.domain

import com.mivatix.organizer.myevents.data.repository.UserPermissionsImpl

/**
 * Gives permission use cases access to the user's permissions repository.
 */
class BasePermissionsUseCase(val userPermissions: UserPermissionsImpl) {

}
