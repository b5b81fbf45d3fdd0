// Stand-in for net.gtr.framework.rx.request.CernoHttpPageRequest (the maker's framework): the request of a paged list.
package net.gtr.framework.rx.request;

public class CernoHttpPageRequest extends CernoHttpCommonRequest {
}
