/*
 * Immutable value for one ticket read recorded against an access log: its id, read time, access
 * log id and ticket code. Only ticketCode is checked for null, and equals, hashCode and toString
 * use all four fields. The nested Builder has no setters and no build(), so
 * findParticipantAccessLogs fills its fields directly and creates
 * AutoValue_ParticipantAccessLogListModel itself.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

abstract class $AutoValue_ParticipantAccessLogListModel extends ParticipantAccessLogListModel {

    public final int id;
    public final long readTime;
    public final int idAccessLog;
    public final String ticketCode;

    /**
     * ticketCode comes first here, ahead of the numeric values, although toString lists it last;
     * callers must pass arguments in this constructor order.
     */
    public $AutoValue_ParticipantAccessLogListModel(
            String ticketCode,
            int id,
            long readTime,
            int idAccessLog) {
        this.id = id;
        this.readTime = readTime;
        this.idAccessLog = idAccessLog;
        if (ticketCode == null) {
            throw new NullPointerException("Null ticketCode");
        }
        this.ticketCode = ticketCode;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final long getReadTime() {
        return readTime;
    }

    @Override
    public final String getTicketCode() {
        return ticketCode;
    }

    @Override
    public final String toString() {
        return "ParticipantAccessLogListModel{"
                + "id=" + id + ", "
                + "readTime=" + readTime + ", "
                + "idAccessLog=" + idAccessLog + ", "
                + "ticketCode=" + ticketCode
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ParticipantAccessLogListModel) {
            $AutoValue_ParticipantAccessLogListModel that = ($AutoValue_ParticipantAccessLogListModel) o;
            return (this.id == that.id)
                    && (this.readTime == that.readTime)
                    && (this.idAccessLog == that.idAccessLog)
                    && (this.ticketCode.equals(that.ticketCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id;
        h$ *= 1000003;
        // The long readTime is folded to an int by XORing its high 32 bits into its low 32 bits
        // before it is mixed in.
        h$ ^= (readTime >>> 32) ^ readTime;
        h$ *= 1000003;
        h$ ^= idAccessLog;
        h$ *= 1000003;
        h$ ^= ticketCode.hashCode();
        return h$;
    }

    /**
     * Fields start null and are assigned directly by callers, who must run their own missing-value
     * check, as findParticipantAccessLogs does.
     */
    public static final class Builder extends ParticipantAccessLogListModel.Builder {
        public Integer id;
        public Long readTime;
        public Integer idAccessLog;
        public String ticketCode;
        public Builder() {
        }
    }

}
