/*
 * Class with no members, so it holds no state and defines no behavior.
 */
package com.mivatix.organizer.core.domain;

public class GetAppAccessTokenUseCase {

}
