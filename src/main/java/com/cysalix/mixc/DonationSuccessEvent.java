package com.cysalix.mixc;

/**
 * Posted when the donation status page closes after a successful donation: the donation page
 * finishes and the card lists reload.
 */
public class DonationSuccessEvent {
}
