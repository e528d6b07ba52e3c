/*
 * Unlike the SDK's, this response carries no user id or revoked SKUs.
 */
package com.amazon.inapp.purchasing;

import java.util.Set;

/**
 * Stand-in for the Amazon in-app purchasing SDK's page of purchase updates.
 */
public final class PurchaseUpdatesResponse {
	public enum PurchaseUpdatesRequestStatus { SUCCESSFUL, FAILED }

	private final PurchaseUpdatesRequestStatus status;
	private final Set<Receipt> receipts;
	private final boolean more;
	private final Offset offset;

	PurchaseUpdatesResponse(PurchaseUpdatesRequestStatus status, Set<Receipt> receipts, boolean more, Offset offset) {
		this.status = status;
		this.receipts = receipts;
		this.more = more;
		this.offset = offset;
	}

	public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus() { return status; }

	public Set<Receipt> getReceipts() { return receipts; }

	public boolean isMore() { return more; }

	/** Where the next page starts. */
	public Offset getOffset() { return offset; }
}
