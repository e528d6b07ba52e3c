package com.amazon.inapp.purchasing;

/**
 * Stand-in for the Amazon in-app purchasing SDK's answer to a purchase.
 */
public final class PurchaseResponse {
	public enum PurchaseRequestStatus { SUCCESSFUL, FAILED, ALREADY_ENTITLED }

	private final PurchaseRequestStatus status;

	PurchaseResponse(PurchaseRequestStatus status) { this.status = status; }

	public PurchaseRequestStatus getPurchaseRequestStatus() { return status; }
}
