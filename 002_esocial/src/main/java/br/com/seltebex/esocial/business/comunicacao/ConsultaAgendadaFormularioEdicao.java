/*
 * Carries one scheduled query between the screen and the business layer, for both loading and
 * saving. tipoConsulta decides which single VO field counts. Loading fills only the matching VO,
 * and saving reads the row id only from the matching VO, so the other four stay null or go unread
 * here. esMensagens starts as an empty holder, so callers can add errors to a new form without a
 * null check. setEsMensagens replaces it whole, and this is how the save path installs the
 * delegate's messages.
 */
package br.com.seltebex.esocial.business.comunicacao;

import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadIdVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoDownloadNumeroReciboVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoEmpregadorVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTabelaVO;
import br.com.seltebex.esocial.business.comunicacao.vo.ConsultaAgendadaEdicaoTrabalhadorVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ConsultaAgendadaFormularioEdicao {

        /**
         * Created eagerly because the business methods call getEsMensagens() on freshly built
         * forms and add errors straight away.
         */
        private EsMensagens esMensagens = new EsMensagens();
        /**
         * Must be set before saving, since gravarConsulta rejects a form without it. On load it is
         * set only for a mapped type.
         */
        private TipoEnvioEsocialType tipoConsulta;
        /**
         * At most one of these five VOs is filled when loading, and it carries the row id and
         * stored error copied from the model.
         */
        private ConsultaAgendadaEdicaoEmpregadorVO consultaAgendadaEmpregador;
        private ConsultaAgendadaEdicaoTabelaVO consultaAgendadaTabela;
        private ConsultaAgendadaEdicaoTrabalhadorVO consultaAgendadaTrabalhador;
        /**
         * The two download VOs are handled by gravarDownload, and the three identifier VOs above
         * by gravarConsulta.
         */
        private ConsultaAgendadaEdicaoDownloadIdVO downloadAgendadoIdEvento;
        private ConsultaAgendadaEdicaoDownloadNumeroReciboVO downloadAgendadoNumeroRecibo;

        public EsMensagens getEsMensagens() {
                return esMensagens;
        }

        public TipoEnvioEsocialType getTipoConsulta() {
                return tipoConsulta;
        }

        public ConsultaAgendadaEdicaoEmpregadorVO getConsultaAgendadaEmpregador() {
                return consultaAgendadaEmpregador;
        }

        public ConsultaAgendadaEdicaoTabelaVO getConsultaAgendadaTabela() {
                return consultaAgendadaTabela;
        }

        public ConsultaAgendadaEdicaoTrabalhadorVO getConsultaAgendadaTrabalhador() {
                return consultaAgendadaTrabalhador;
        }

        public ConsultaAgendadaEdicaoDownloadIdVO getDownloadAgendadoIdEvento() {
                return downloadAgendadoIdEvento;
        }

        public ConsultaAgendadaEdicaoDownloadNumeroReciboVO getDownloadAgendadoNumeroRecibo() {
                return downloadAgendadoNumeroRecibo;
        }

        /**
         * Replaces the whole holder, so any message added earlier is dropped rather than merged.
         */
        public void setEsMensagens(final EsMensagens esMensagens) {
                this.esMensagens = esMensagens;
        }

        public void setTipoConsulta(final TipoEnvioEsocialType tipoConsulta) {
                this.tipoConsulta = tipoConsulta;
        }

        public void setConsultaAgendadaEmpregador(final ConsultaAgendadaEdicaoEmpregadorVO consultaAgendadaEmpregador) {
                this.consultaAgendadaEmpregador = consultaAgendadaEmpregador;
        }

        public void setConsultaAgendadaTabela(final ConsultaAgendadaEdicaoTabelaVO consultaAgendadaTabela) {
                this.consultaAgendadaTabela = consultaAgendadaTabela;
        }

        public void setConsultaAgendadaTrabalhador(final ConsultaAgendadaEdicaoTrabalhadorVO consultaAgendadaTrabalhador) {
                this.consultaAgendadaTrabalhador = consultaAgendadaTrabalhador;
        }

        public void setDownloadAgendadoIdEvento(final ConsultaAgendadaEdicaoDownloadIdVO downloadAgendadoIdEvento) {
                this.downloadAgendadoIdEvento = downloadAgendadoIdEvento;
        }

        public void setDownloadAgendadoNumeroRecibo(
                final ConsultaAgendadaEdicaoDownloadNumeroReciboVO downloadAgendadoNumeroRecibo) {
                this.downloadAgendadoNumeroRecibo = downloadAgendadoNumeroRecibo;
        }
}
