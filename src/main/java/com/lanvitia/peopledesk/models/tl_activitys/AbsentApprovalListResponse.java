/*
 * Declares an empty response type with no fields or accessors.
 */
package com.lanvitia.peopledesk.models.tl_activitys;

public class AbsentApprovalListResponse {

}
