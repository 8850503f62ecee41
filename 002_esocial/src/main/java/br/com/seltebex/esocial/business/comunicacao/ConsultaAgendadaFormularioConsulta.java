/*
 * Holds the paging requests for the two scheduled-query lists: page number and page size for the
 * error group, and the same pair for the scheduled group. The listing methods read each pair
 * separately. The fields are boxed Integers and start as null. The business class fills in page 1
 * and 10 rows only when the whole form is null.
 */
package br.com.seltebex.esocial.business.comunicacao;

public class ConsultaAgendadaFormularioConsulta {

        /**
         * The error pair here and the scheduled pair below are independent, so one list can change
         * page without the other.
         */
        private Integer numeroPaginaAtualComErro;
        private Integer registrosPorPaginaComErro;
        private Integer numeroPaginaAtualAgendado;
        private Integer registrosPorPaginaAgendado;

        public Integer getNumeroPaginaAtualComErro() {
                return numeroPaginaAtualComErro;
        }

        public Integer getRegistrosPorPaginaComErro() {
                return registrosPorPaginaComErro;
        }

        public Integer getNumeroPaginaAtualAgendado() {
                return numeroPaginaAtualAgendado;
        }

        public Integer getRegistrosPorPaginaAgendado() {
                return registrosPorPaginaAgendado;
        }

        public void setNumeroPaginaAtualComErro(final Integer numeroPaginaAtualComErro) {
                this.numeroPaginaAtualComErro = numeroPaginaAtualComErro;
        }

        public void setRegistrosPorPaginaComErro(final Integer registrosPorPaginaComErro) {
                this.registrosPorPaginaComErro = registrosPorPaginaComErro;
        }

        public void setNumeroPaginaAtualAgendado(final Integer numeroPaginaAtualAgendado) {
                this.numeroPaginaAtualAgendado = numeroPaginaAtualAgendado;
        }

        public void setRegistrosPorPaginaAgendado(final Integer registrosPorPaginaAgendado) {
                this.registrosPorPaginaAgendado = registrosPorPaginaAgendado;
        }

}
